/*
 * Builds and tears down the quick-text panel. setup inflates four pages in the order emoji,
 * sticker, GIF and kaomoji, each with its own inner ViewPager, TabLayout and adapter, and hosts
 * them in the main pager through ViewListPagerAdapter. Each inner pager restores a saved position
 * from preferences and then attaches listeners for later changes, while the main tab row restores
 * either a requested tab or the last saved one. setCloseText and setGifQuery must be called before
 * setup, which reads them. clearAll releases cached page views, popups and image memory and
 * detaches the main pager's tabs and listeners.
 */
package com.bramerix.android.keyboard.quicktext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.giphy.sdk.core.network.api.GPHApi;
import com.giphy.sdk.core.network.api.GPHApiClient;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.base.AddOnItem;
import com.bramerix.android.keyboard.addons.theme.ThemeColors;
import com.bramerix.android.keyboard.quicktext.gif.GifAdapter;
import com.bramerix.android.keyboard.quicktext.gif.GifHistory;
import com.bramerix.android.keyboard.quicktext.kaomoji.KaomojiCategory;
import com.bramerix.android.keyboard.quicktext.kaomoji.KaomojiHistory;
import com.bramerix.android.keyboard.quicktext.kaomoji.KaomojiLoader;
import com.bramerix.android.keyboard.quicktext.kaomoji.KaomojiPagerAdapter;
import com.bramerix.android.keyboard.quicktext.items.HistoryTab;
import com.bramerix.android.keyboard.quicktext.items.QuickTextItem;
import com.bramerix.android.keyboard.quicktext.items.QuickTextLoader;
import com.bramerix.android.keyboard.quicktext.items.QuickTextPagerAdapter;
import com.bramerix.android.keyboard.quicktext.items.QuickTextPrefs;
import com.bramerix.android.keyboard.quicktext.items.QuickTextSource;
import com.bramerix.android.keyboard.quicktext.items.QuickTextGridAdapter;
import com.bramerix.android.keyboard.quicktext.sticker.StickerAdapter;
import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.EmojiImageUtils;
import com.bramerix.android.keyboard.utils.FileUtils;
import com.bramerix.android.keyboard.utils.MiscUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class QuickTextPagerView extends LinearLayout
{
  /**
   * Default shared preferences of the application context, assigned in setup and read there for
   * the GIF and kaomoji history and their last positions.
   */
  SharedPreferences prefs;
  /**
   * Palette built by initColors in every constructor; it is passed to the page adapters and read
   * by TabAlphaListener for the tab icon alpha values.
   */
  ThemeColors colors;
  private CharSequence closeText;
  private String gifQuery;
  /**
   * Null until setup runs, so clearAll only clears Glide memory after a setup.
   */
  private Context context = null;
  /**
   * Each adapter is null until setup creates it, and clearAll skips a null one.
   */
  private QuickTextPagerAdapter emojiAdapter;
  private GifAdapter gifAdapter;
  private TabLayout gifTabLayout;
  private ViewPager gifPager;
  private ViewPager mainPager;
  private GPHApi giphyApi;
  private ImageView gifSearchButton;
  private KaomojiPagerAdapter kaomojiAdapter;
  private StickerAdapter stickerAdapter;

  public QuickTextPagerView(Context paramContext)
  {
    super(paramContext);
    initColors(paramContext);
  }

  public QuickTextPagerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initColors(paramContext);
  }

  public QuickTextPagerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initColors(paramContext);
  }

  /**
   * The two derived colors keep the foreground's RGB and replace its alpha. With black 0xFF000000,
   * dimmedForeground becomes 0x7F000000 and translucentForeground 0x80000000, about half opacity
   * each.
   */
  private void initColors(Context paramContext)
  {
    this.colors = new ThemeColors();
    this.colors.darkBackground = paramContext.getResources().getColor(R.color.default_dark_setting_background_color);
    this.colors.lightBackground = paramContext.getResources().getColor(R.color.default_light_setting_background_color);
    this.colors.background = paramContext.getResources().getColor(R.color.light_translucent_setting_background_color);
    this.colors.foreground = paramContext.getResources().getColor(android.R.color.black);
    this.colors.dimmedForeground = (0x7F000000 | 0xFFFFFF & this.colors.foreground);
    this.colors.translucentForeground = (0x80000000 | 0xFFFFFF & this.colors.foreground);
  }

  /**
   * Releases what setup built: dismisses open emoji preview popups, nulls the page views each
   * adapter caches and empties the GIF cache. It then clears Glide's memory cache and strips the
   * main pager's listeners and views and the main tab row's listeners and tabs, which setup adds
   * again on its next call.
   */
  public final void clearAll()
  {
    if (this.emojiAdapter != null)
    {
      QuickTextPagerAdapter localEmojiAdapter = this.emojiAdapter;
      for (int i = 0; i < localEmojiAdapter.mRecyclerViews.length; i++)
      {
        RecyclerView localRecyclerView = localEmojiAdapter.mRecyclerViews[i];
        if (localRecyclerView == null)
          continue;
        // Each non-null page holds a QuickTextGridAdapter; its preview popup is dismissed only
        // while it is showing.
        QuickTextGridAdapter localQuickTextGridAdapter = (QuickTextGridAdapter)localRecyclerView.getAdapter();
        if ((localQuickTextGridAdapter.mPreviewPopup != null) && (localQuickTextGridAdapter.mPreviewPopup.isShowing()))
          localQuickTextGridAdapter.mPreviewPopup.dismiss();
        localEmojiAdapter.mRecyclerViews[i] = null;
      }
    }
    if (this.kaomojiAdapter != null)
    {
      KaomojiPagerAdapter localKaomojiAdapter = this.kaomojiAdapter;
      for (int j = 0; j < localKaomojiAdapter.pageViews.length; j++)
        localKaomojiAdapter.pageViews[j] = null;
    }
    if (this.gifAdapter != null)
    {
      GifAdapter localGifAdapter = this.gifAdapter;
      localGifAdapter.gifCache.clear();
      for (int k = 0; k < localGifAdapter.gifViews.length; k++)
        localGifAdapter.gifViews[k] = null;
    }
    if (this.stickerAdapter != null)
    {
      StickerAdapter localStickerAdapter = this.stickerAdapter;
      for (int m = 0; m < localStickerAdapter.views.length; m++)
        localStickerAdapter.views[m] = null;
    }
    if (this.context != null)
      Glide.get(this.context).clearMemory();
    // Unlike the adapters, these views are looked up without a null check, so the layout must
    // contain both ids.
    ViewPager localViewPager = (ViewPager)findViewById(R.id.quick_text_keyboards_pager);
    TabLayout localTabLayout = (TabLayout)findViewById(R.id.tl_quick_text_dark);
    localViewPager.clearOnPageChangeListeners();
    localViewPager.removeAllViews();
    localTabLayout.clearOnTabSelectedListeners();
    localTabLayout.removeAllTabs();
  }

  @SuppressLint({"RestrictedApi"})
  public final void setup(LatinIME paramLatinIME, int tabPosition)
  {
    // Stored so clearAll can reach Glide later.
    this.context = getContext();
    this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
    // One listener serves the close click and both the touch and the click of backspace: touch
    // drives the key repeat, and click sends the single press.
    QuickTextKeyListener localQuickTextKeyListener = new QuickTextKeyListener(this.context, paramLatinIME);
    findViewById(R.id.quick_keys_popup_close).setOnClickListener(localQuickTextKeyListener);
    findViewById(R.id.quick_keys_popup_backspace).setOnTouchListener(localQuickTextKeyListener);
    findViewById(R.id.quick_keys_popup_backspace).setOnClickListener(localQuickTextKeyListener);
    // The page order here fixes the tab indices 0 to 3 used by the icon switch below: emoji,
    // sticker, GIF, kaomoji.
    List<View> localList = new ArrayList<>();
    localList.add(createEmojiPage(this.context, paramLatinIME));
    localList.add(createStickerPage(this.context, paramLatinIME));
    View localGifView = LayoutInflater.from(this.context).inflate(R.layout.quick_text_popup_gif_layout, null);
    this.gifPager = ((ViewPager)localGifView.findViewById(R.id.quick_text_sub_keyboards_pager));
    this.gifTabLayout = ((TabLayout)localGifView.findViewById(R.id.tl_sub_quick_text));
    this.gifTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    // The GIF client is built from a string resource key and handed to GifAdapter.
    this.giphyApi = new GPHApiClient(this.context.getString(R.string.giphy_api_key));
    List<String> localGifTags = new ArrayList<>(Arrays.asList(new String[] { "Trending", "wow", "thank you", "sorry", "clapping", "high five", "thumbs up", "cool", "you got this", "ew", "omg", "win", "no", "yes", "idk", "agree", "shrug", "duh", "excuse me", "what", "ouch", "aww", "awkward", "crazy", "creep", "wink", "smile", "happy", "angry", "sad", "shocked", "nervous", "scared", "relaxed", "bored", "hungry", "sleepy", "sick", "mic drop", "dance", "cheers", "party", "yikes", "flirty", "lol", "crying", "oops", "seriously", "good", "please", "stop", "miss you", "hello", "hugs", "kiss", "bye", "goodnight", "waiting", "loser", "kittens", "puppies", "done" }));
    GifHistory localGifHistory = new GifHistory(this.prefs);
    // Extra tabs are prepended, with the query added last so it ends up first. With history and
    // the query "cat", the tags start "cat", recent, "Trending".
    if (localGifHistory.getHistory().size() != 0)
      localGifTags.add(0, this.context.getString(R.string.vivi_recent_record));
    if (this.gifQuery != null)
      localGifTags.add(0, this.gifQuery);
    this.gifAdapter = new GifAdapter(this.context, this.giphyApi, localGifTags, paramLatinIME, localGifHistory, this.colors);
    this.gifPager.setAdapter(this.gifAdapter);
    this.gifTabLayout.setupWithViewPager(this.gifPager);
    GifPageChangeListener localGifPageChangeListener = new GifPageChangeListener(this);
    // Restores the saved GIF tab. With 62 fixed tags plus recent there are 63 tabs, so a saved 63
    // or more resets to 0. A pending query always forces tab 0, which holds its results.
    int i = this.prefs.getInt("last_gif_position", 0);
    if (i > localGifTags.size() - 1 || this.gifQuery != null)
      i = 0;
    // The position is set before the page-change listener is attached, so this restore is not
    // reported to it.
    this.gifPager.setCurrentItem(i);
    this.gifPager.removeOnPageChangeListener(localGifPageChangeListener);
    this.gifPager.addOnPageChangeListener(localGifPageChangeListener);
    // Keeps one GIF page on each side of the current one alive.
    this.gifPager.setOffscreenPageLimit(1);
    this.gifTabLayout.setSelectedTabIndicatorColor(this.colors.foreground);
    this.gifTabLayout.setTabTextColors(this.colors.dimmedForeground, this.colors.foreground);
    this.gifTabLayout.addOnTabSelectedListener(new GifTabSelectedListener(this, this.gifPager));
    this.gifSearchButton = ((ImageView)localGifView.findViewById(R.id.gif_search));
    this.gifSearchButton.setOnClickListener(new GifSearchClickListener(paramLatinIME));
    localList.add(localGifView);
    View localKaomojiView = LayoutInflater.from(this.context).inflate(R.layout.quick_text_popup_sub_text_layout, null);
    List<KaomojiCategory> localCategories = KaomojiLoader.loadCategories(this.context);
    KaomojiHistory localKaomojiHistory = new KaomojiHistory(this.prefs);
    // History is rebuilt from the stored string, and a null or empty value leaves it empty. The
    // unmodifiable view below wraps this same list.
    localKaomojiHistory.history.clear();
    String str = localKaomojiHistory.prefs.getString("Kaomoji_history_key", null);
    if (!TextUtils.isEmpty(str))
      KaomojiHistory.parseHistory(str, localKaomojiHistory.history);
    List localRecentKaomoji = Collections.unmodifiableList(localKaomojiHistory.history);
    // The recent category is added as tab 0 only when there is history, so saved kaomoji positions
    // shift by one when it appears or disappears.
    if (localRecentKaomoji.size() != 0)
    {
      KaomojiCategory localKaomojiCategory = new KaomojiCategory();
      localKaomojiCategory.name = this.context.getString(R.string.vivi_recent_record);
      localKaomojiCategory.items = localRecentKaomoji;
      localCategories.add(0, localKaomojiCategory);
    }
    ViewPager localKaomojiPager = (ViewPager)localKaomojiView.findViewById(R.id.quick_text_sub_keyboards_pager);
    TabLayout localTabLayout = (TabLayout)localKaomojiView.findViewById(R.id.tl_sub_quick_text);
    localTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    this.kaomojiAdapter = new KaomojiPagerAdapter(this.context, localKaomojiHistory, localCategories, this.colors, paramLatinIME);
    localKaomojiPager.setAdapter(this.kaomojiAdapter);
    localTabLayout.setupWithViewPager(localKaomojiPager);
    KaomojiPageChangeListener localKaomojiPageChangeListener = new KaomojiPageChangeListener(this);
    // A saved kaomoji position falls back to 0 when it is past the last category, e.g. a saved 9
    // with 8 categories.
    int j = this.prefs.getInt("last_kaomoji_position", 0);
    if (j > localCategories.size() - 1)
      j = 0;
    localKaomojiPager.setCurrentItem(j);
    localKaomojiPager.removeOnPageChangeListener(localKaomojiPageChangeListener);
    localKaomojiPager.addOnPageChangeListener(localKaomojiPageChangeListener);
    localKaomojiPager.setOffscreenPageLimit(1);
    localTabLayout.setSelectedTabIndicatorColor(this.colors.foreground);
    localTabLayout.setTabTextColors(this.colors.dimmedForeground, this.colors.foreground);
    localTabLayout.addOnTabSelectedListener(new KaomojiTabSelectedListener(this, localKaomojiPager));
    localList.add(localKaomojiView);
    this.mainPager = ((ViewPager)findViewById(R.id.quick_text_keyboards_pager));
    TabLayout localMainTabLayout = (TabLayout)findViewById(R.id.tl_quick_text_dark);
    localMainTabLayout.setVisibility(View.VISIBLE);
    localMainTabLayout.setTabMode(TabLayout.MODE_FIXED);
    this.mainPager.setAdapter(new ViewListPagerAdapter(localList));
    // ViewPager raises a limit below 1 to its default of 1, so neighbouring main pages are still
    // kept.
    this.mainPager.setOffscreenPageLimit(0);
    localMainTabLayout.setupWithViewPager(this.mainPager);
    // Main tabs get tinted custom image icons instead of text. Tab 0 starts at the selected alpha,
    // and TabAlphaListener, attached before the tab is restored, corrects the alphas when another
    // tab is selected.
    for (int k = 0; k < localMainTabLayout.getTabCount(); k++)
    {
      TabLayout.Tab localTab = localMainTabLayout.getTabAt(k);
      if (localTab == null)
        continue;
      ImageView localImageView = new ImageView(this.context);
      Drawable localDrawable;
      switch (k)
      {
      case 0:
        localDrawable = this.context.getResources().getDrawable(R.drawable.ic_quick_text_tab_emoji);
        localDrawable.setColorFilter(this.colors.foreground, PorterDuff.Mode.SRC_IN);
        break;
      case 1:
        localDrawable = this.context.getResources().getDrawable(R.drawable.ic_quick_text_tab_sticker);
        localDrawable.setColorFilter(this.colors.foreground, PorterDuff.Mode.SRC_IN);
        break;
      case 2:
        localDrawable = this.context.getResources().getDrawable(R.drawable.ic_quick_text_tab_gif);
        localDrawable.setColorFilter(this.colors.foreground, PorterDuff.Mode.SRC_IN);
        break;
      case 3:
        localDrawable = this.context.getResources().getDrawable(R.drawable.ic_quick_text_tab_kaomoji);
        localDrawable.setColorFilter(this.colors.foreground, PorterDuff.Mode.SRC_IN);
        break;
      // Only four pages are added, so any other index gets no icon.
      default:
        localDrawable = null;
      }
      localImageView.setImageDrawable(localDrawable);
      localTab.setCustomView(localImageView);
      if (k == 0)
        localImageView.setAlpha(this.colors.selectedAlpha);
      else
        localImageView.setAlpha(this.colors.unselectedAlpha);
    }
    localMainTabLayout.addOnTabSelectedListener(new TabAlphaListener(this));
    // A value other than -1 means an explicit request: the passed tabPosition is used, and the
    // flag is reset to -1 so it applies once.
    if (AppSettings.getInstance().getInt("quick_text_show_item_pos", 0) != -1)
    {
      AppPreferences.setQuickTextShowItemPos(-1);
    }
    else
    {
      // no explicit request, so reopen the last selected tab
      tabPosition = AppSettings.getInstance().getInt("last_quick_text_item_pos", 0);
    }
    // Out-of-range positions fall back to the first tab, e.g. -3 becomes 0.
    if ((tabPosition > localMainTabLayout.getTabCount()) || (tabPosition < 0))
      tabPosition = 0;
    if (localMainTabLayout.getTabCount() > 0)
      this.mainPager.setCurrentItem(tabPosition);
    // The saver is attached after the initial selection, so a requested tab is not stored as the
    // last one.
    localMainTabLayout.addOnTabSelectedListener(new TabPositionSaver(this));
    // The close label comes from setCloseText; if it was never called, the label is empty.
    TextView localCloseView = (TextView)findViewById(R.id.quick_keys_popup_close);
    localCloseView.setText(this.closeText);
    AppCompatImageView localBackspaceView = (AppCompatImageView)findViewById(R.id.quick_keys_popup_backspace);
    // The backspace tint and the close text color share one state list, built from the full and
    // the half-transparent foreground.
    ColorStateList localColorStateList = MiscUtils.createColorStateList(this.colors.foreground, this.colors.translucentForeground);
    localBackspaceView.setImageResource(R.drawable.ic_quick_text_delete);
    localBackspaceView.setSupportImageTintList(localColorStateList);
    localCloseView.setTextColor(localColorStateList);
    setBackgroundColor(this.colors.background);
    // All three dividers use the foreground at 20% opacity.
    View localDivider = findViewById(R.id.view_divider_horizontal);
    localDivider.setBackgroundColor(this.colors.foreground);
    localDivider.setAlpha(0.2F);
    localDivider = findViewById(R.id.view_divider_vertical);
    localDivider.setBackgroundColor(this.colors.foreground);
    localDivider.setAlpha(0.2F);
    localDivider = findViewById(R.id.view_divider_vertical_end);
    localDivider.setBackgroundColor(this.colors.foreground);
    localDivider.setAlpha(0.2F);
  }

  /**
   * Used by GifSearchClickListener; the input method receives code -24 with -1 for its other two
   * int arguments.
   */
  static final void sendGifSearchKey(LatinIME paramLatinIME)
  {
    paramLatinIME.onCodeInput(-24, -1, -1, false);
  }

  /**
   * Used by StickerAddClickListener; passes code -20 with -2, rather than -1, for the two int
   * arguments.
   */
  static final void sendStickerAddKey(LatinIME paramLatinIME)
  {
    paramLatinIME.onCodeInput(-20, -2, -2, false);
  }

  /**
   * Only read in setup, so it must be called before setup to take effect.
   */
  public void setCloseText(CharSequence paramCharSequence)
  {
    this.closeText = paramCharSequence;
  }

  /** The keyboard's GIF search (-24): the GIF page opens on a tab of its results, null for none. */
  public void setGifQuery(String paramString)
  {
    // Read only in setup; a non-null query also overrides the saved GIF tab position.
    this.gifQuery = paramString;
  }

  /**
   * Builds the sticker tab list from the user directory entries, skipping "__MACOSX", and sorts
   * them with sortAddonFiles. A File named "custom" is then put at index 0 for the custom tab. A
   * listing failure is printed and the list keeps what was collected, so the result always holds
   * at least the "custom" entry. Example: the entries b, __MACOSX and a give custom, followed by b
   * and a in sortAddonFiles order.
   */
  private ArrayList<File> getStickers()
  {
    ArrayList<File> localArrayList = new ArrayList<>();
    try
    {
      File[] arrayOfFile = StickerFiles.getUserDir().listFiles();
      for (int i = 0; i < arrayOfFile.length; i++)
        if (!"__MACOSX".equals(arrayOfFile[i].getName()))
          localArrayList.add(arrayOfFile[i]);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    localArrayList = StickerFiles.sortAddonFiles(localArrayList);
    localArrayList.add(0, new File("custom"));
    return localArrayList;
  }

  /**
   * Collects the added custom stickers: plain files are kept, and every entry in the add folder
   * that is not a plain file is deleted recursively. The list is sorted by sortCustomFiles and a
   * File named "add" is appended last, so even an empty or unreadable folder yields one entry.
   */
  private ArrayList<File> getCustomSticker()
  {
    ArrayList<File> localArrayList = new ArrayList<>();
    try
    {
      File[] arrayOfFile = StickerFiles.getAddDir().listFiles();
      for (int i = 0; i < arrayOfFile.length; i++)
      {
        if (arrayOfFile[i].isFile())
          localArrayList.add(arrayOfFile[i]);
        else
          FileUtils.deleteRecursively(arrayOfFile[i]);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    localArrayList = StickerFiles.sortCustomFiles(localArrayList);
    localArrayList.add(new File("add"));
    return localArrayList;
  }

  /**
   * Builds the emoji page. localTabs and localItemLists must stay index-aligned: both put history
   * first, the HistoryTab and the items loaded from QuickTextSource. After that come the factory's
   * enabled add-ons and its item lists.
   */
  private View createEmojiPage(Context paramContext, LatinIME paramLatinIME)
  {
    View localView = LayoutInflater.from(paramContext).inflate(R.layout.quick_text_popup_sub_layout, null);
    List<List<QuickTextItem>> localItemLists = new ArrayList<>();
    List<AddOnItem> localTabs = new ArrayList<>();
    QuickTextSource localSource = new QuickTextSource(PreferenceManager.getDefaultSharedPreferences(getContext()));
    localTabs.add(new HistoryTab(paramContext, localSource));
    localTabs.addAll(AnyApplication.getQuickTextFactory(paramContext).getEnabledAddOns());
    Context localContext = AnyApplication.getQuickTextFactory(paramContext).getDefaultContext();
    localItemLists.add(QuickTextLoader.loadFromSource(localContext, localSource, paramContext.getPackageName()));
    localItemLists.addAll(AnyApplication.getQuickTextFactory(paramContext).getQuickTextItems());
    QuickTextPrefs localQuickTextPrefs = new QuickTextPrefs(paramContext);
    ViewPager localViewPager = (ViewPager)localView.findViewById(R.id.quick_text_sub_keyboards_pager);
    TabLayout localTabLayout = (TabLayout)localView.findViewById(R.id.tl_sub_quick_text);
    localTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    ThemeColors localThemeColors = this.colors;
    this.emojiAdapter = new QuickTextPagerAdapter(paramContext, localContext, localSource, localItemLists, paramLatinIME, localThemeColors, localTabs);
    localViewPager.setAdapter(this.emojiAdapter);
    localTabLayout.setupWithViewPager(localViewPager);
    TabPageChangeListener localTabPageChangeListener = new TabPageChangeListener(this, localQuickTextPrefs, localTabs);
    // Restores the last tab by its stored id, falling back to defaultTabId when none was saved;
    // findTabIndex maps the id to an index in localTabs.
    int i = localQuickTextPrefs.findTabIndex(localTabs, localQuickTextPrefs.sharedPreferences.getString(localQuickTextPrefs.lastTabKey, localQuickTextPrefs.defaultTabId));
    localViewPager.setCurrentItem(i);
    localViewPager.removeOnPageChangeListener(localTabPageChangeListener);
    localViewPager.addOnPageChangeListener(localTabPageChangeListener);
    localTabLayout.setSelectedTabIndicatorColor(this.colors.foreground);
    PorterDuffColorFilter localUnselectedFilter = new PorterDuffColorFilter(this.colors.dimmedForeground, PorterDuff.Mode.SRC_IN);
    PorterDuffColorFilter localSelectedFilter = new PorterDuffColorFilter(this.colors.foreground, PorterDuff.Mode.SRC_IN);
    // The restored tab gets the full foreground filter and the rest get the dimmed one. If an icon
    // fails to load, the error is printed, that tab stays without an icon and the loop continues.
    for (int j = 0; j < localTabLayout.getTabCount(); j++)
      try
      {
        AddOnItem localAddOnItem = localTabs.get(j);
        int k = localAddOnItem.iconResId;
        Context localContext1 = localAddOnItem.getPackageContext();
        Drawable localDrawable;
        // the history tab takes its icon from this app, the others from their add-on package
        if (j == 0)
          localDrawable = ContextCompat.getDrawable(paramContext, k);
        else if (localContext1 != null)
          localDrawable = ContextCompat.getDrawable(localContext1, k);
        else
          localDrawable = null;
        if (j == i)
          localDrawable.setColorFilter(localSelectedFilter);
        else
          localDrawable.setColorFilter(localUnselectedFilter);
        localTabLayout.getTabAt(j).setIcon(localDrawable);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
    localTabLayout.addOnTabSelectedListener(new ColorTabSelectedListener(this, localViewPager, localSelectedFilter, localUnselectedFilter));
    return localView;
  }

  /**
   * Builds the sticker page from getStickers and getCustomSticker. Tab k shows the icon of
   * localArrayList entry k, whose entry 0 is the "custom" placeholder.
   */
  private View createStickerPage(Context paramContext, LatinIME paramLatinIME)
  {
    View localView = LayoutInflater.from(paramContext).inflate(R.layout.quick_text_sticker_sub_layout, null);
    ViewPager localViewPager = (ViewPager)localView.findViewById(R.id.quick_text_sub_keyboards_pager);
    ArrayList<File> localArrayList = getStickers();
    TabLayout localTabLayout = (TabLayout)localView.findViewById(R.id.tl_sub_quick_text);
    localTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    this.stickerAdapter = new StickerAdapter(paramContext, getCustomSticker(), localArrayList, paramLatinIME);
    localViewPager.setAdapter(this.stickerAdapter);
    localTabLayout.setupWithViewPager(localViewPager);
    // A pending sticker_show_pos request opens the last tab, e.g. index 3 of 4, or tab 0 when
    // there is only one, then resets the flag to -1. Otherwise the saved position is used when it
    // is below the tab count.
    if (AppSettings.getInstance().getInt("sticker_show_pos", -1) != -1)
    {
      if (localTabLayout.getTabCount() > 1)
        localViewPager.setCurrentItem(localTabLayout.getTabCount() - 1);
      else
        localViewPager.setCurrentItem(0);
      AppPreferences.setStickerShowPos(-1);
    }
    else
    {
      int i = AppSettings.getInstance().getInt("last_sticker_item_pos", 0);
      if (i < localTabLayout.getTabCount())
        localViewPager.setCurrentItem(i);
      else
        localViewPager.setCurrentItem(0);
    }
    localTabLayout.addOnTabSelectedListener(new StickerTabSelectedListener(this));
    // Tab icons are fixed 35 dp squares.
    int j = DisplayUtils.dpToPx(getContext(), 35.0F);
    com.bumptech.glide.request.RequestOptions localRequestOptions = new com.bumptech.glide.request.RequestOptions();
    for (int k = 0; k < localTabLayout.getTabCount(); k++)
      try
      {
        ImageView localImageView = new ImageView(paramContext);
        localImageView.setLayoutParams(new ViewGroup.LayoutParams(j, j));
        // Tab 0 shows the add icon centered. Other tabs show a cropped image of the file
        // StickerFiles.findIconFile returns for their entry, loaded at low priority.
        if (k == 0)
        {
          localImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
          Glide.with(this).load(Integer.valueOf(R.drawable.ic_sticker_add_tab)).apply(localRequestOptions.placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(paramContext, k))).into(localImageView);
        }
        else
        {
          localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          Glide.with(this).load(StickerFiles.findIconFile(localArrayList.get(k))).apply(localRequestOptions.priority(Priority.LOW).placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(paramContext, k))).into(localImageView);
        }
        localTabLayout.getTabAt(k).setCustomView(localImageView);
      }
      catch (Exception localException)
      {
        // A failing tab is printed and left without the custom view.
        localException.printStackTrace();
      }
    localViewPager.setOffscreenPageLimit(1);
    localTabLayout.setSelectedTabIndicatorColor(this.colors.foreground);
    localTabLayout.setTabTextColors(this.colors.dimmedForeground, this.colors.foreground);
    // The add button sends the sticker-add code through sendStickerAddKey.
    AppCompatImageView localAddButton = (AppCompatImageView)localView.findViewById(R.id.sticker_tab_add_app_compat_image_view);
    localAddButton.setOnClickListener(new StickerAddClickListener(paramLatinIME));
    return localView;
  }
}
