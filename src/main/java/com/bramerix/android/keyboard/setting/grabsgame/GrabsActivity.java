/*
 * Runs a claw-catching mini game in which two views sway together as a claw while balls fall along
 * straight paths and grow toward the bottom of the screen. MessageHandler moves balls from the
 * idle pool to the active pool and starts them through spawnBall and launchBall, and it blinks a
 * light. checkGrab looks for an active ball under the claw. On a hit it freezes the timer, the
 * sway and every tracked ball animation, saving their play times, and slides the claw onto the
 * ball. On a miss it plays a short dip. showOpenedBall reveals the prize, and a back press while
 * it is shown restores the saved times and restarts the timer. The remaining grab count is read
 * from AppSettings and written through AppPreferences.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdCallback;
import com.bramerix.android.keyboard.ad.AdLoader;
import com.bramerix.android.keyboard.utils.AnimatorUtils;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bramerix.android.keyboard.utils.DensityUtils;
import com.bramerix.android.keyboard.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GrabsActivity extends AppCompatActivity {

    //广告
    FrameLayout adContainer;

    /**
     * The eight ball views are reused rather than created: onCreate puts each in idleBalls, and
     * the handler moves them into activeBalls when it launches them.
     */
    private ImageView ball1;
    private ImageView ball2;
    private ImageView ball3;
    private ImageView ball4;
    private ImageView ball5;
    private ImageView ball6;
    private ImageView ball7;
    private ImageView ball8;

    /**
     * Every animator started here is collected so onDestroy can cancel them all at once through
     * AnimatorUtils.
     */
    public List<Animator> animators = new ArrayList<>();

    private ImageView goButton;

    /**
     * Guards the sway animators and the timers so they are created and started only on the first
     * onResume, not again after each pause.
     */
    private boolean firstResume=true;

    /**
     * Balls currently in flight; checkGrab scans only this list, in order, and takes the first
     * match.
     */
    ArrayList<ImageView> activeBalls=new ArrayList<>();
    ArrayList<ImageView> idleBalls =new ArrayList<>();

    /**
     * Animator groups of the balls in flight, whose play times are saved when a ball is caught and
     * restored when the opened ball is closed with the back key.
     */
    ArrayList<GrabAnimators> grabAnimators =new ArrayList<>();

    private ImageView signLight;
    private int screenWidth;
    long baseTime;
    /**
     * Milliseconds between baseTime and the moment of a catch, kept so the restarted timer can
     * finish the interrupted 1350 ms period instead of starting a full one.
     */
    private long elapsedTime;
    ImageView grabsMain;

    ObjectAnimator mainAnimator;
    ObjectAnimator gridAnimator;

    GrabsView grabsView;

    ImageView openBall;

    TextView grabsNumText;

    ImageView questionMark;
    ImageView boomImage;

    View openBallBackground;

    //音乐
    ImageView voiceButton;
    /**
     * Created in onCreate even when music is off; playMusic creates a new one when this is null.
     */
    MediaPlayer musicPlayer;

    /**
     * Vertical catch window in pixels, set to 350 dp and 460 dp in onCreate; a ball is catchable
     * only while its y lies strictly between them.
     */
    private float minY=0;
    private float maxY=0;

    boolean ballOpened =false;

    /**
     * Sway positions saved when the claw stops, used by the back key to resume both sway animators
     * from the same point.
     */
    long gridPlayTime;
    long mainPlayTime;

    /**
     * Grabs left, never above 10; it starts at 10 and onCreate replaces it from stored values.
     */
    long grabsCount=10;

    //计时器
    private Timer timer;
    private TimerTask timeTask;
    private TimerTask tickTask;

    //本地音乐是否开启
    boolean musicOn=true;

    //是否时间就绪
    boolean ready=true;

    /**
     * range1 to range4 are the claw-center strips and range5 to range8 the matching ball-x strips,
     * all in pixels measured from the screen center.
     */
    float[] range1=new float[2];
    float[] range2=new float[2];
    float[] range3=new float[2];
    float[] range4=new float[2];
    float[] range5=new float[2];
    float[] range6=new float[2];
    float[] range7=new float[2];
    float[] range8=new float[2];

    /**
     * Ball-x strip in use. It starts as {0,0}, which no x can satisfy since x must be both above
     * and below 0, so nothing is caught until the claw enters one of the four strips.
     */
    private float[] hitRange =new float[2];

    /**
     * Start value of the slide toward a caught ball; it stays 0, so the slide starts from the rest
     * position.
     */
    float startX=0;
    boolean ballHit =false;

    //广告
    AdCallback adCallback;
    /**
     * Both flags must be true before showAdIfReady shows the ad, and each new opened ball or back
     * press clears them.
     */
    boolean adLoaded=false;
    boolean adBannerReady =false;

    /**
     * Holds the activity only weakly, so a pending message does not keep a destroyed activity in
     * memory.
     */
    static final class MessageHandler extends Handler{
        WeakReference<GrabsActivity> activityRef;

        MessageHandler(GrabsActivity activity){
            this.activityRef=new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(android.os.Message msg){
            super.handleMessage(msg);
            GrabsActivity activity=activityRef.get();
            // arg1 of 1 launches up to two balls, and each is taken only if the idle pool still
            // has one.
            if(msg.arg1==1){
                int position1=-1;
                if(activity.idleBalls.size()>0){
                    ImageView ball1=activity.idleBalls.remove(0);
                    activity.activeBalls.add(ball1);
                    position1=activity.spawnBall(ball1,position1);
                }
                if(activity.idleBalls.size()>0){
                    ImageView ball2=activity.idleBalls.remove(0);
                    activity.activeBalls.add(ball2);
                    // The first ball's lane is passed in so spawnBall rerolls until the second
                    // ball takes another lane; position1 stays -1 when no first ball was taken,
                    // and then no lane is excluded.
                    activity.spawnBall(ball2,position1);
                }
            }
            // arg2 of 1 toggles the light between GONE and VISIBLE, and any other visibility is
            // left unchanged.
            if(msg.arg2==1){
                if(activity.signLight.getVisibility()==View.GONE){
                    activity.signLight.setVisibility(View.VISIBLE);
                }else if(activity.signLight.getVisibility()==View.VISIBLE){
                    activity.signLight.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Created during field initialization, so it is bound to the Looper of the thread building the
     * activity, the main thread.
     */
    MessageHandler handler=new MessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_grabs);

        // Stored music preference, on by default; it gates the background music and the short
        // sound effects.
        musicOn=AppSettings.getInstance().getBoolean("grabs_music",true);
        musicPlayer = MediaPlayer.create(this, R.raw.grabs);
        musicPlayer.setLooping(true);

        adContainer= (FrameLayout) findViewById(R.id.fl_ad);

        ball1= (ImageView) findViewById(R.id.iv_ball_1);
        ball2= (ImageView) findViewById(R.id.iv_ball_2);
        ball3= (ImageView) findViewById(R.id.iv_ball_3);
        ball4= (ImageView) findViewById(R.id.iv_ball_4);
        ball5= (ImageView) findViewById(R.id.iv_ball_5);
        ball6= (ImageView) findViewById(R.id.iv_ball_6);
        ball7= (ImageView) findViewById(R.id.iv_ball_7);
        ball8= (ImageView) findViewById(R.id.iv_ball_8);

        // All eight balls start idle, and their order here is the order in which the handler
        // launches them.
        idleBalls.add(ball1);
        idleBalls.add(ball2);
        idleBalls.add(ball3);
        idleBalls.add(ball4);
        idleBalls.add(ball5);
        idleBalls.add(ball6);
        idleBalls.add(ball7);
        idleBalls.add(ball8);

        openBall= (ImageView) findViewById(R.id.iv_grabs_ball_open);
        openBallBackground=findViewById(R.id.v_open_ball_backgournd);
        signLight= (ImageView) findViewById(R.id.iv_sign_light);
        grabsMain= (ImageView) findViewById(R.id.iv_grabs_main);

        voiceButton= (ImageView) findViewById(R.id.iv_voice);
        goButton= (ImageView) findViewById(R.id.iv_go);
        grabsView= (GrabsView) findViewById(R.id.gv_mian);

        questionMark= (ImageView) findViewById(R.id.iv_grabs_question_mark);
        boomImage= (ImageView) findViewById(R.id.iv_grabs_boom);

        grabsNumText= (TextView) findViewById(R.id.tv_grabs_num);

        voiceButton.setSelected(musicOn);
        voiceButton.setOnClickListener(new MusicToggleListener(this));
        goButton.setOnClickListener(new ClaimClickListener(this));
        openBallBackground.setOnClickListener(new NoOpClickListener(this));

        AppSettings appSettings=AppSettings.getInstance();
        // A stored count of 10 or more is treated as full and skips recovery.
        long grabsNum=appSettings.getLong("grabs_num",10L);
        if(grabsNum<10){
            // one grab comes back every two minutes, up to 10
            long grabsLastTime=AppPreferences.getGrabsLastTime();
            // Recovery example: with 7 grabs left and 5 minutes since the stored time, 300000 /
            // 120000 gives 2, so the count becomes 9.
            long timeGrabsAdded=System.currentTimeMillis()-grabsLastTime;
            long recoveredGrabsNum=timeGrabsAdded/120000;
            if(recoveredGrabsNum>0){
                grabsNum=grabsNum+recoveredGrabsNum;
                if(grabsNum<=10){
                    grabsCount=grabsNum;
                }else{
                    grabsCount=10;
                }
                // The stored time moves forward by whole two-minute steps only, so in the example
                // 240000 ms are used and the remaining 60000 ms carry over to the next check.
                AppPreferences.setGrabsLastTime(grabsLastTime+recoveredGrabsNum*120000);
                AppPreferences.setGrabsNum(grabsCount);
            }else{
                grabsCount=grabsNum;
            }
        }else{
            grabsCount=10;
        }
        grabsNumText.setText(getResources().getText(R.string.grabs)+String.valueOf(grabsCount));

        // dpToPx gives pixels, so the catch window keeps the same physical place on screens of any
        // density.
        minY=DensityUtils.dpToPx(350);
        maxY=DensityUtils.dpToPx(460);

        screenWidth =DisplayUtils.getScreenWidth(AnyApplication.appContext);

        // Each claw strip is 70 dp wide, and the four strips cover 140 dp on each side of the
        // screen center.
        range1[0]=screenWidth /2-DensityUtils.dpToPx(140);
        range1[1]=screenWidth /2-DensityUtils.dpToPx(70);

        range2[0]=screenWidth /2-DensityUtils.dpToPx(70);
        range2[1]=screenWidth /2-DensityUtils.dpToPx(0);

        range3[0]=screenWidth /2+DensityUtils.dpToPx(0);
        range3[1]=screenWidth /2+DensityUtils.dpToPx(70);

        range4[0]=screenWidth /2+DensityUtils.dpToPx(70);
        range4[1]=screenWidth /2+DensityUtils.dpToPx(140);

        // Ball strips are shifted and sized differently from the claw strips: strip 5 runs from
        // 163 dp to 102 dp left of center while strip 1 runs from 140 dp to 70 dp.
        range5[0]=screenWidth /2-DensityUtils.dpToPx(163);
        range5[1]=screenWidth /2-DensityUtils.dpToPx(102);

        range6[0]=screenWidth /2-DensityUtils.dpToPx(102);
        range6[1]=screenWidth /2-DensityUtils.dpToPx(32);

        range7[0]=screenWidth /2;
        range7[1]=screenWidth /2+DensityUtils.dpToPx(38);

        range8[0]=screenWidth /2+DensityUtils.dpToPx(38);
        range8[1]=screenWidth /2+DensityUtils.dpToPx(108);

    }

    @Override
    protected void onResume() {
        super.onResume();


        playMusic();

        // Music restarts on every resume, but the sway and timers start only here, on the first
        // one.
        if(firstResume){

            //摇杆摆动
            mainAnimator= createSwayAnimator(grabsMain);
            gridAnimator= createSwayAnimator(grabsView);

            mainAnimator.start();
            gridAnimator.start();
            animators.add(mainAnimator);
            animators.add(gridAnimator);

            firstResume=false;
            // A delay of 0 makes the first time task run at once.
            startTimers(0);
        }
    }

    /**
     * Resumes the existing player or builds a looping one when none exists, and does nothing while
     * music is off.
     */
    final void playMusic(){

        if(musicOn){
            if(musicPlayer!=null){
                musicPlayer.start();
            }else{
                musicPlayer = MediaPlayer.create(this, R.raw.grabs);
                musicPlayer.setLooping(true);
                musicPlayer.start();
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

        // Pauses rather than stops, so playMusic can start the same player again from where it
        // paused.
        if(musicPlayer!=null&&musicPlayer.isPlaying()){
            musicPlayer.pause();
        }

    }
    @Override
    protected void onDestroy() {

        if(musicPlayer!=null){
            if(musicPlayer.isPlaying()){
                musicPlayer.stop();
            }
            musicPlayer.release();
        }

        // Cancels every animator collected in animators, including the infinite sway ones, which
        // would otherwise keep running after the activity is gone.
        AnimatorUtils.cancelAnimators(animators);

        if(timer!=null){
            timer.cancel();
            timer.purge();
        }

        if(timeTask!=null){
            timeTask.cancel();
        }
        if(tickTask!=null){
            tickTask.cancel();
        }


        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only closing an opened ball is handled here; any other key, or back while no ball is
        // open, goes to the default behavior.
        if(keyCode==KeyEvent.KEYCODE_BACK&&ballOpened){
            playMusic();

            adLoaded=false;
            adBannerReady =false;

            // Finishes the period the catch interrupted: if 400 ms had passed since baseTime, the
            // time task fires again after 950 ms.
            long delay=1350-elapsedTime;
            startTimers(delay);

            ballOpened =false;
            openBallBackground.setVisibility(View.GONE);
            openBall.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
            boomImage.setVisibility(View.GONE);
            questionMark.setVisibility(View.GONE);

            // Seeking to the saved time before start() makes each sway resume from where checkGrab
            // stopped it instead of from zero.
            if(gridAnimator!=null&&mainAnimator!=null){
                gridAnimator.setCurrentPlayTime(gridPlayTime);
                mainAnimator.setCurrentPlayTime(mainPlayTime);
                mainAnimator.start();
                gridAnimator.start();
                animators.add(mainAnimator);
                animators.add(gridAnimator);
            }
            ready=true;

            ballHit =false;
            // Resumes every ball that was in flight at the catch from its saved play times.
            for (GrabAnimators ballAnimators: grabAnimators
                    ) {
                ballAnimators.scaleXAnimator.setCurrentPlayTime(ballAnimators.scaleXPlayTime);
                ballAnimators.scaleYAnimator.setCurrentPlayTime(ballAnimators.scaleYPlayTime);
                ballAnimators.pathAnimator.setCurrentPlayTime(ballAnimators.pathPlayTime);
                ballAnimators.scaleXAnimator.start();
                ballAnimators.scaleYAnimator.start();
                ballAnimators.pathAnimator.start();
                // Alpha resumes only when a nonzero time was saved for it.
                if(ballAnimators.alphaPlayTime!=0){
                    ballAnimators.alphaAnimator.setCurrentPlayTime(ballAnimators.alphaPlayTime);
                    ballAnimators.alphaAnimator.start();
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Each call builds a new Timer, which is why checkGrab cancels the old one on a catch before
     * the back key calls this again.
     */
    private void startTimers(long timerDelay){
        timer=new Timer();

        long speed=1350;

        //更新时间,(通过回调)
        timeTask=new TimeUpdateTask(this);
        timer.schedule(timeTask,timerDelay,speed);

        //指示灯闪烁(回调)
        tickTask=new TickTask(this);
        // The blink task always starts at once and repeats every 500 ms, whatever delay the time
        // task was given.
        timer.schedule(tickTask,0,500);
    }
    /**
     * Sways a view from 0 to +130 dp, back to 0, to -130 dp and back to 0 in 3000 ms, 750 ms per
     * leg at constant speed, repeating forever. The claw and the rope get identical animators so
     * they stay in step.
     */
    private ObjectAnimator createSwayAnimator(View view){
        ObjectAnimator animator=ObjectAnimator.ofFloat(view,"TranslationX",
                0,DensityUtils.dpToPx(130),0,-DensityUtils.dpToPx(130),0);
        animator.addUpdateListener(new ValueUpdateListener(this));
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }
    /**
     * Picks a random type and lane for one ball, starts it moving, and returns the lane so the
     * caller can keep the next ball off it.
     */
    public final int spawnBall(ImageView ball,int lastDirection){

        // nextInt(7) gives each color two chances in seven and the bomb one in seven; the tag
        // records the type as 1 to 4, which checkGrab later reads.
        int type=new Random().nextInt(7);

        switch (type){
            case 0:
            case 3:
                Glide.with(AnyApplication.appContext).load(R.drawable.grabs_ball_gold).into(ball);
                ball.setTag(R.id.grabs_view_tag,1);
                break;
            case 1:
            case 4:
                Glide.with(AnyApplication.appContext).load(R.drawable.grabs_ball_green).into(ball);
                ball.setTag(R.id.grabs_view_tag,2);
                break;
            case 2:
            case 5:
                Glide.with(AnyApplication.appContext).load(R.drawable.grabs_ball_pink).into(ball);

                ball.setTag(R.id.grabs_view_tag,3);
                break;
            case 6:
                Glide.with(AnyApplication.appContext).load(R.drawable.grabs_bomb).into(ball);

                ball.setTag(R.id.grabs_view_tag,4);
                break;
        }

        int p1=0;
        int p2=0;

        int random=new Random().nextInt(4);

        // Rerolls until the lane differs from lastDirection; a value of -1 can never match, so the
        // first roll then stands.
        while (random==lastDirection){
            random=new Random().nextInt(4);
        }

        switch (random){
            // Each lane is a line from p1 dp off center at the top to p2 dp off center at the
            // bottom; lane 0, for example, goes from 90 dp to 164 dp left of center.
            case 0:

                p1=90;
                p2=164;

                launchBall(ball,new float[2],leftPath(p1,p2));
                break;
            case 1:

                p1=45;
                p2=67;

                launchBall(ball,new float[2],leftPath(p1,p2));

                break;
            case 2:

                p1=3;
                p2=37-10;

                launchBall(ball,new float[2],rightPath(p1,p2));

                break;
            case 3:

                p1=50;
                p2=119;

                launchBall(ball,new float[2],rightPath(p1,p2));

                break;

        }

        return random;

    }


    /**
     * Both path builders run from 160 dp to 572 dp down the screen, and the only difference is the
     * side of the center that is used.
     */
    private Path leftPath(float p1,float p2){
        Path path=new Path();
        path.moveTo(screenWidth /2.0F-DensityUtils.dpToPx(p1),DensityUtils.dpToPx(160));
        path.lineTo(screenWidth /2.0F-DensityUtils.dpToPx(p2),DensityUtils.dpToPx(572));
        return path;
    }
    private Path rightPath(float p1,float p2){
        Path path=new Path();
        path.moveTo(screenWidth /2.0F+DensityUtils.dpToPx(p1),DensityUtils.dpToPx(160));
        path.lineTo(screenWidth /2.0F+DensityUtils.dpToPx(p2),DensityUtils.dpToPx(572));
        return path;
    }


    /**
     * Animates a float over 400 ms and hands each value to HeightUpdateListener; checkGrab
     * shortens these to 200 ms.
     */
    ValueAnimator createSnapAnimator(float start,float end){
        ValueAnimator valueAnimator=ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(new HeightUpdateListener(this));
        valueAnimator.setDuration(400);
        return valueAnimator;
    }




    /**
     * Moves the ball along the path over 5000 ms while it doubles in size, and fades it in during
     * the first 1500 ms; all four animators are linear.
     */
    private void launchBall(ImageView ball, float[] position, Path path){

        PathMeasure pathMeasure=new PathMeasure();
        pathMeasure.setPath(path,false);

        // Animating distance from 0 to the path length lets the listener convert each value into a
        // point on the path through pathMeasure.
        ValueAnimator valueAnimator=ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.addUpdateListener(new PathAnimationListener(this,pathMeasure,position,ball));
        valueAnimator.setDuration(5000);

        ObjectAnimator animator1= ObjectAnimator.ofFloat(ball,"ScaleX",1,2);
        ObjectAnimator animator2=ObjectAnimator.ofFloat(ball,"ScaleY",1,2);

        ObjectAnimator animator3=ObjectAnimator.ofFloat(ball,"Alpha",0.1f,1f);
        animator3.setDuration(1500);

        animator1.setDuration(5000);
        animator2.setDuration(5000);
        animator1.setInterpolator(new LinearInterpolator());
        animator2.setInterpolator(new LinearInterpolator());
        animator3.setInterpolator(new LinearInterpolator());
        valueAnimator.setInterpolator(new LinearInterpolator());

        GrabAnimators animators1=new GrabAnimators(animator1,animator2,animator3,valueAnimator);
        // Both end listeners sit on the ScaleX animator, whose 5000 ms duration matches the path,
        // so they fire when the ball reaches the bottom.
        animator1.addListener(new RemoveViewListener(this,ball,animators1));
        animator1.addListener(new ShowViewListener(this,ball));

        // A ball launched while a catch is in progress is not tracked, so a catch neither freezes
        // nor restores it.
        if(!ballHit){
            grabAnimators.add(animators1);
        }
        valueAnimator.start();
        animator1.start();
        animator2.start();
        animator3.start();
        // Tracked for onDestroy, even though grabAnimators also holds the same animators.
        animators.add(valueAnimator);
        animators.add(animator1);
        animators.add(animator2);
        animators.add(animator3);
    }


    /**
     * Decides between a catch and a miss from the claw's horizontal position and the positions of
     * the active balls, then starts the matching animation.
     */
    public final void checkGrab() {

        ImageView ball=null;
        // The claw center is its x plus half of 156 dp; the strip that contains this point picks
        // the ball strip for the check.
        float pt=grabsView.getX()+DensityUtils.dpToPx(156)/2.0F;

        // the claw's position picks the strip in which a ball can be caught; otherwise the last strip stays
        if(pt>range1[0]&&pt<range1[1]){
            hitRange= range5;
        }else if(pt>range2[0]&&pt<range2[1]){
            hitRange= range6;
        }else if(pt>range3[0]&&pt<range3[1]){
            hitRange= range7;
        }else if(pt>range4[0]&&pt<range4[1]){
            hitRange= range8;
        }
        for (ImageView ballItem: activeBalls
                ) {
            float y=ballItem.getY();
            // Example: a ball at y = 400 dp lies inside the 350 to 460 dp window and is caught
            // only if its x is also inside hitRange.
            if(y>minY&&y<maxY){
                float x=ballItem.getX();
                if(x>hitRange[0]&&x<hitRange[1]){
                    ball=ballItem;
                    break;
                }
            }
        }

        if(ball!=null){

            //停止计时*****
            long now=System.currentTimeMillis();
            elapsedTime=now-baseTime;
            // Freezes the grab timer at the catch; the elapsed time stored above lets the back key
            // resume it.
            timer.cancel();
            timer.purge();

            // Set before anything else can launch a ball, so launchBall stops adding to
            // grabAnimators from here on.
            ballHit =true;
            for (GrabAnimators ballAnimators:grabAnimators
                    ) {
                ballAnimators.scaleXPlayTime=ballAnimators.scaleXAnimator.getCurrentPlayTime();
                ballAnimators.scaleYPlayTime=ballAnimators.scaleYAnimator.getCurrentPlayTime();
                ballAnimators.alphaPlayTime=ballAnimators.alphaAnimator.getCurrentPlayTime();
                ballAnimators.pathPlayTime=ballAnimators.pathAnimator.getCurrentPlayTime();

                ballAnimators.scaleXAnimator.cancel();
                ballAnimators.scaleYAnimator.cancel();
                ballAnimators.alphaAnimator.cancel();
                ballAnimators.pathAnimator.cancel();
            }

            //停止摇杆滑动动画
            if(gridAnimator!=null&&mainAnimator!=null){
                // Records the sway positions before cancelling, since the back key seeks back to
                // them.
                gridPlayTime=gridAnimator.getCurrentPlayTime();
                mainPlayTime=mainAnimator.getCurrentPlayTime();
                mainAnimator.cancel();
                gridAnimator.cancel();
            }

            float scaleX=ball.getScaleX();
            float scaleY=ball.getScaleY();
            float ballX=ball.getX();
            float ballY=ball.getY();

            int ballType= (int) ball.getTag(R.id.grabs_view_tag);

            // Target shift that puts the claw over the caught ball: half of 46 dp plus the ball's
            // x, minus the screen center.
            float length=DensityUtils.dpToPx(46)/2.0F+ballX-screenWidth /2;

            // The claw and the rope slide together in 100 ms from startX to that shift.
            ObjectAnimator animator=ObjectAnimator.ofFloat(grabsMain,"translationX",startX,length);
            ObjectAnimator animator2=ObjectAnimator.ofFloat(grabsView,"translationX",startX,length);

            AnimatorSet animatorSet1=new AnimatorSet();
            animatorSet1.playTogether(animator,animator2);

            animatorSet1.setDuration(100);
            animatorSet1.start();
            animators.add(animatorSet1);

            // The listener receives the ball's y and the ball itself for what follows the slide.
            animatorSet1.addListener(new SlideOutListener(this,ballY,ball));

        }else{


            // On a miss the sway also stops, and its position is saved in the same way as on a
            // catch.
            if(gridAnimator!=null&&mainAnimator!=null){
                gridPlayTime=gridAnimator.getCurrentPlayTime();
                mainPlayTime=mainAnimator.getCurrentPlayTime();
                mainAnimator.cancel();
                gridAnimator.cancel();
            }

            //通过动画模拟空抓时的扫过效果
            ObjectAnimator step1Down=ObjectAnimator.ofFloat(grabsView,"TranslationY",0,DensityUtils.dpToPx(40));
            ObjectAnimator step2Up=ObjectAnimator.ofFloat(grabsView,"TranslationY",DensityUtils.dpToPx(40),0);
            step1Down.setDuration(200);
            step2Up.setDuration(200);

            // These value animators run beside the translations and report the same 0 to 40 dp dip
            // through HeightUpdateListener.
            ValueAnimator step1=createSnapAnimator(0, DensityUtils.dpToPx(40));
            ValueAnimator step2Value=createSnapAnimator(DensityUtils.dpToPx(40), 0);

            step1.setDuration(200);
            step2Value.setDuration(200);

            // The jaw angle goes from 20 to 0 and back to 20 over the full 400 ms, covering both
            // the down and the up step.
            ObjectAnimator down= ObjectAnimator.ofFloat(grabsView,"snapAngle",20,0,20);
            down.setDuration(400);

            // The builder calls group the dip: step1Down with step1 and the jaw, step2Up with
            // step2Value, and step1Down before step2Up, so the rope goes 40 dp down in 200 ms and
            // back up in 200 ms.
            AnimatorSet animatorSet=new AnimatorSet();
            animatorSet.playTogether(step1Down,step1,down);
            animatorSet.playTogether(step2Up,step2Value);
            animatorSet.playSequentially(step1Down,step2Up);

            animatorSet.addListener(new ResumeAnimationListener(this));

            animatorSet.start();

            animators.add(animatorSet);


        }
    }

    /**
     * Each clip sound gets its own player, released when it completes, so overlapping grabs do not
     * share one player.
     */
    final void playClipSound(){
        if(musicOn){
            MediaPlayer clipPlayer = MediaPlayer.create(this, R.raw.grabs_clip);
            clipPlayer.setOnCompletionListener(MediaPlayer::release);
            clipPlayer.start();
        }
    }

    final void resetGrab(){
        // nothing to undo: the miss animation has brought the rope and the jaws back to rest
    }

    /**
     * Shows the caught ball opened by its type tag, 1 to 3 for colors and 4 for the bomb, each
     * with a different animation.
     */
    final void showOpenedBall(int ballType){
        if(musicOn){
            // Background music pauses here, and the back key resumes it through playMusic.
            musicPlayer.pause();
            MediaPlayer okPlayer = MediaPlayer.create(this, R.raw.grabs_ok);
            okPlayer.setOnCompletionListener(MediaPlayer::release);
            okPlayer.start();
        }
        ballOpened =true;
        switch (ballType){
            case 1:
                Glide.with(AnyApplication.appContext).load(R.drawable.grabs_ball_open_golden).into(openBall);
                break;
            case 2:
                Glide.with(AnyApplication.appContext).load(R.drawable.grabs_ball_open_green).into(openBall);
                break;
            case 3:
                Glide.with(AnyApplication.appContext).load(R.drawable.grabs_ball_open_pink).into(openBall);
                break;
            case 4:
                Glide.with(AnyApplication.appContext).load(R.drawable.grabs_bomb).into(openBall);
                break;
        }
        openBallBackground.setVisibility(View.VISIBLE);
        openBall.setVisibility(View.VISIBLE);

        // Color balls jump and then reveal a question mark while an ad loads.
        if(ballType!=4){
            adLoaded=false;
            adBannerReady =false;
            adContainer.findViewById(R.id.native_ad_icon);

            //球弹起并放大
            ObjectAnimator ballUp=ObjectAnimator.ofFloat(openBall,"TranslationY",0,-DensityUtils.dpToPx(100));
            ObjectAnimator ballScaleX=ObjectAnimator.ofFloat(openBall,"ScaleX",1,1.3f);
            ObjectAnimator ballScaleY=ObjectAnimator.ofFloat(openBall,"ScaleY",1,1.3f);
            ballUp.setDuration(200);
            ballScaleX.setDuration(200);
            ballScaleY.setDuration(200);

            // The jump is 100 dp up with scaling to 1.3 in 200 ms, then a fall to 30 dp above rest
            // in 100 ms, and after that the question mark rises 100 dp and grows to 1.4 in 100 ms.
            ObjectAnimator ballDown=ObjectAnimator.ofFloat(openBall,"TranslationY",
                    -DensityUtils.dpToPx(100),-DensityUtils.dpToPx(30));
            ballDown.setDuration(100);

            ObjectAnimator markUp=ObjectAnimator.ofFloat(questionMark,"TranslationY",0,-DensityUtils.dpToPx(100));
            ObjectAnimator markX=ObjectAnimator.ofFloat(questionMark,"TranslationX",0,0);
            ObjectAnimator markScaleX=ObjectAnimator.ofFloat(questionMark,"ScaleX",1,1.4f);
            ObjectAnimator markScaleY=ObjectAnimator.ofFloat(questionMark,"ScaleY",1,1.4f);
            // The banner listener runs when the question mark finishes growing, which is the end
            // of the sequence.
            markScaleY.addListener(new ShowBannerListener(this));
            markUp.setDuration(100);
            markX.setDuration(100);
            markScaleX.setDuration(100);
            markScaleY.setDuration(100);

            AnimatorSet animatorSet=new AnimatorSet();
            animatorSet.playTogether(ballUp,markX,ballScaleX,ballScaleY);
            animatorSet.playTogether(markUp,markScaleX,markScaleY);
            animatorSet.playSequentially(ballUp,ballDown,markUp);
            animatorSet.addListener(new CompleteListener(this));
            animatorSet.start();

            // The config list holds two provider entries, each a name followed by a value, in the
            // order AdLoader reads them.
            ArrayList<Object> adConfig=new ArrayList<>();
            adConfig.add("du");
            adConfig.add(0);
            adConfig.add("admob");
            adConfig.add("YOUR_ADMOB_AD_UNIT_ID");
            adCallback=new AdLoadListener(this);
            // The loader is not kept; its progress comes back through adCallback.
            new AdLoader(adCallback,this,adConfig);
            return;
        }

        //炸弹: 弹起后抖动并爆炸
        ObjectAnimator ballUp=ObjectAnimator.ofFloat(openBall,"TranslationY",0,-DensityUtils.dpToPx(200));
        ObjectAnimator ballScaleX=ObjectAnimator.ofFloat(openBall,"ScaleX",1,1.3f);
        ObjectAnimator ballScaleY=ObjectAnimator.ofFloat(openBall,"ScaleY",1,1.3f);
        ballUp.setDuration(200);
        ballScaleX.setDuration(200);
        ballScaleY.setDuration(200);
        ObjectAnimator ballDown=ObjectAnimator.ofFloat(openBall,"TranslationY",-DensityUtils.dpToPx(200),-DensityUtils.dpToPx(30));
        ballDown.setDuration(100);
        // Twelve 10 dp steps left and right in 200 ms, about 17 ms each, ending centered.
        ObjectAnimator shake=ObjectAnimator.ofFloat(openBall,"TranslationX",
                0,-DensityUtils.dpToPx(10),0,DensityUtils.dpToPx(10),0,-DensityUtils.dpToPx(10),0,DensityUtils.dpToPx(10),0,
                -DensityUtils.dpToPx(10),0,DensityUtils.dpToPx(10),0);
        shake.setDuration(200);
        // The explosion grows from nothing only after the shake, and its listener fires when it is
        // fully shown.
        ObjectAnimator boomScaleX=ObjectAnimator.ofFloat(boomImage,"ScaleX",0,1);
        ObjectAnimator boomScaleY=ObjectAnimator.ofFloat(boomImage,"ScaleY",0,1);
        boomScaleX.setDuration(200);
        boomScaleY.setDuration(200);
        boomScaleX.addListener(new ShowGrabsListener(this));
        // Bomb sequence: rise 200 dp while scaling, fall to 30 dp above rest, shake, then the
        // explosion scales in.
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(ballUp,ballScaleX,ballScaleY);
        animatorSet.playTogether(boomScaleX,boomScaleY);
        animatorSet.playSequentially(ballUp,ballDown,shake,boomScaleX);
        animatorSet.start();
        animators.add(animatorSet);
    }

    /**
     * Runs only once both the ad and the banner have reported ready, and then shows the container
     * and flies the question mark over the ad icon.
     */
    final void showAdIfReady(){
        if(adLoaded&&adBannerReady){
            adContainer.setVisibility(View.VISIBLE);
            View adIcon=adContainer.findViewById(R.id.native_ad_icon);
            ObjectAnimator rotate=ObjectAnimator.ofFloat(questionMark,"RotationY",0,360);
            rotate.setDuration(200);
            ObjectAnimator moveY=ObjectAnimator.ofFloat(questionMark,"TranslationY",
                    -DensityUtils.dpToPx(100),-DensityUtils.dpToPx(10));
            // Horizontal distance from the question mark's start to its spot left of center: half
            // the screen width minus 3, 17 and 6 dp.
            float distance=DisplayUtils.getScreenWidth(AnyApplication.appContext)/2-DensityUtils.dpToPx(3)
                    -DensityUtils.dpToPx(17)-DensityUtils.dpToPx(6);
            ObjectAnimator moveX=ObjectAnimator.ofFloat(questionMark,"TranslationX",0,-distance);
            moveY.setDuration(200);
            moveX.setDuration(200);
            ObjectAnimator scaleX=ObjectAnimator.ofFloat(questionMark,"ScaleX",1.4f,0.5f);
            ObjectAnimator scaleY=ObjectAnimator.ofFloat(questionMark,"ScaleY",1.4f,0.5f);
            scaleX.setDuration(200);
            scaleY.setDuration(200);
            // All five animators run together in 200 ms, spinning the mark once about its vertical
            // axis while it drops, moves left and shrinks from 1.4 to 0.5.
            AnimatorSet animatorSet=new AnimatorSet();
            animatorSet.playTogether(rotate,moveY,moveX,scaleX,scaleY);
            animatorSet.playSequentially(rotate);
            animatorSet.start();
            animators.add(animatorSet);
            animatorSet.addListener(new ToggleViewListener(this,adIcon));
        }
    }

}
