package com.bramerix.android.keyboard.view.guidetheme;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The guide's carousel: the six built-in keyboard themes as panels on a ring, panel i in front when
 * {@link #angle} (the one the user drags, in degrees) is i * 60. The intro starts from the offsets
 * below, which GuideThemeActivity steps down to 0 by {@link #resetSpeed} a frame: the ring comes
 * forward (depthOffset, tenths of a unit), the left, front and right panels swing in (degrees), the
 * panels shrink to their height (topOffset, percent) and drop into place (bottomOffset, percent).
 */
public final class GuideThemeRenderer implements GLSurfaceView.Renderer {
    private static final int[] THEME_COLORS = {0xFF6A3FD1, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFFE53935, 0xFF37474F};
    private static final float RING_RADIUS = 1.6f;
    private static final String VERTEX_SHADER = "uniform mat4 uMatrix; attribute vec4 aPosition;"
            + " void main() { gl_Position = uMatrix * aPosition; }";
    private static final String FRAGMENT_SHADER = "precision mediump float; uniform vec4 uColor;"
            + " void main() { gl_FragColor = uColor; }";

    public float angle;
    public float depthOffset = 30f;
    public float leftAngle = -90f;
    public float middleAngle = -90f;
    public float rightAngle = -90f;
    public float topOffset = 60f;
    public float bottomOffset = 90f;
    public float resetSpeed = 3f;

    private final float[] projection = new float[16];
    private final float[] view = new float[16];
    private final float[] model = new float[16];
    private final float[] viewModel = new float[16];
    private final float[] matrix = new float[16];
    private final FloatBuffer panel;
    private int program;

    public GuideThemeRenderer(Context context) {
        float[] corners = {-0.6f, -0.4f, 0f, 0.6f, -0.4f, 0f, -0.6f, 0.4f, 0f, 0.6f, 0.4f, 0f};
        panel = ByteBuffer.allocateDirect(corners.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        panel.put(corners).position(0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        float ratio = (float) width / height;
        Matrix.frustumM(projection, 0, -ratio, ratio, -1f, 1f, 2f, 20f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 12, panel);
        Matrix.setLookAtM(view, 0, 0f, 0.5f, 5f + depthOffset / 10f, 0f, 0f, 0f, 0f, 1f, 0f);
        for (int i = 0; i < THEME_COLORS.length; i++) {
            float swing = i == 0 ? middleAngle : i == 1 ? rightAngle : i == THEME_COLORS.length - 1 ? leftAngle : 0f;
            Matrix.setIdentityM(model, 0);
            Matrix.translateM(model, 0, 0f, bottomOffset / 100f, 0f);
            Matrix.rotateM(model, 0, i * 60f - angle + swing, 0f, 1f, 0f);
            Matrix.translateM(model, 0, 0f, 0f, RING_RADIUS);
            Matrix.scaleM(model, 0, 1f, 1f + topOffset / 100f, 1f);
            Matrix.multiplyMM(viewModel, 0, view, 0, model, 0);
            Matrix.multiplyMM(matrix, 0, projection, 0, viewModel, 0);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0);
            int color = THEME_COLORS[i];
            GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "uColor"), ((color >> 16) & 0xFF) / 255f,
                    ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f, 1f);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }
}
