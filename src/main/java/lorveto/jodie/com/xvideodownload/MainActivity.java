/*
 * Hosts an in-app web browser with a download button that turns the current page into a choice of
 * downloadable video files. Page events from the two WebView clients come back through the
 * listener methods here. Those methods keep the address field in step, record each finished page
 * under a per-day history section, and remember that page as the current site for bookmarking. The
 * download button routes the current URL by substring ("vimeo.com", "dailymotion", "youtu", or
 * anything else) to a matching extractor, and every path ends in a quality dialog that queues the
 * chosen file with the system DownloadManager. A config fetched at startup, with a stored copy as
 * fallback, supplies address suggestions, the info server address and whether "youtu" URLs may
 * open, while banner and full-screen ads from two SDKs fall back to each other on failure.
 */
package lorveto.jodie.com.xvideodownload;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.functions.Action1;

import lorveto.jodie.com.xvideodownload.activity.AboutActivity;
import lorveto.jodie.com.xvideodownload.activity.BookmarkActivity;
import lorveto.jodie.com.xvideodownload.activity.HistoryActivity;
import lorveto.jodie.com.xvideodownload.adapter.CustomAutoCompleteAdapter;
import lorveto.jodie.com.xvideodownload.adapter.FormatAdapter;
import lorveto.jodie.com.xvideodownload.async.DailymotionAsync;
import lorveto.jodie.com.xvideodownload.async.listener.DailymotionPasserListener;
import lorveto.jodie.com.xvideodownload.customview.AnimatedProgressBar;
import lorveto.jodie.com.xvideodownload.customview.BookmarkCreatedDialog;
import lorveto.jodie.com.xvideodownload.customview.CustomChromeWebViewClient;
import lorveto.jodie.com.xvideodownload.customview.CustomWebViewCilent;
import lorveto.jodie.com.xvideodownload.db.Config;
import lorveto.jodie.com.xvideodownload.db.HistorySection;
import lorveto.jodie.com.xvideodownload.db.Site;
import lorveto.jodie.com.xvideodownload.event.LoadUrlEvent;
import lorveto.jodie.com.xvideodownload.listener.ChromeClientListener;
import lorveto.jodie.com.xvideodownload.listener.WebViewClientListener;
import lorveto.jodie.com.xvideodownload.model.ConfigDTO;
import lorveto.jodie.com.xvideodownload.network.NoConnectException;
import lorveto.jodie.com.xvideodownload.network.RestfulService;
import lorveto.jodie.com.xvideodownload.network.dto.Format;
import lorveto.jodie.com.xvideodownload.network.dto.Result;
import lorveto.jodie.com.xvideodownload.network.dto.vimeo.VideoInfo;
import lorveto.jodie.com.xvideodownload.network.dto.vimeo.VimeoDirectDTO;
import lorveto.jodie.com.xvideodownload.network.dto.yt.RxYoutube;
import lorveto.jodie.com.xvideodownload.network.dto.yt.YTUtils;
import lorveto.jodie.com.xvideodownload.network.dto.yt.entity.FmtStreamMap;
import lorveto.jodie.com.xvideodownload.service.ConfigService;
import lorveto.jodie.com.xvideodownload.service.HistorySectionService;
import lorveto.jodie.com.xvideodownload.service.RegisterMediaReceiver;
import lorveto.jodie.com.xvideodownload.service.SiteService;
import lorveto.jodie.com.xvideodownload.utils.Const;
import lorveto.jodie.com.xvideodownload.utils.StringUtils;
import lorveto.jodie.com.xvideodownload.utils.Utils;

/**
 * Acts as its own listener for navigation, address-field focus and keys, swipe refresh, both
 * WebView clients and the Dailymotion extractor, so all these callbacks share the fields below.
 * The ButterKnife-bound views are usable only after ButterKnife.bind runs in onCreate.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnFocusChangeListener, ChromeClientListener, WebViewClientListener, View.OnKeyListener, SwipeRefreshLayout.OnRefreshListener, DailymotionPasserListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.content_main_webview)
    WebView webView;

    @BindView(R.id.progress_view)
    AnimatedProgressBar progressBar;

    @BindView(R.id.search_address)
    AutoCompleteTextView searchAddress;

    @BindView(R.id.ivClear)
    ImageView ivClear;

    @BindView(R.id.tab_tool_layout_ivBookmark)
    ImageView ivBookmark;

    @BindView(R.id.fab_download)
    FloatingActionButton fabDownload;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.layout_ads)
    LinearLayout llAds;

    /**
     * Null until getConfig either succeeds or finds a stored copy; while it is null, pageStarted
     * stops any URL containing "youtu".
     */
    private Config config;
    private InterstitialAd interstitialAd;
    CustomChromeWebViewClient chromeClient;
    CustomWebViewCilent webViewCilent;
    RegisterMediaReceiver registerMediaReceiver;
    private DownloadManager downloadManager;

    HistorySectionService sectionService;
    SiteService siteService;

    /**
     * The Site recorded by the most recent pageFinished; bookmarkClick does nothing while it is
     * still null.
     */
    private Site site;

    CustomAutoCompleteAdapter autoCompleteAdapter;

    /**
     * Shared progress dialog: getConfig, downloadVideo and prepare show it, and each success or
     * failure callback dismisses it.
     */
    ACProgressFlower dialog;
    /**
     * Created during field initialisation with this activity as context; onResume and onPause
     * forward lifecycle calls to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    BannerStandard startAppBanner;
    ConfigService configService;

    /**
     * Setup runs in a fixed order: views are bound before any is touched, services are created
     * before today's history section is written, and the dialog is built before getConfig, which
     * reads dialog.isShowing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        registerMediaReceiver = new RegisterMediaReceiver(this, downloadManager);
        Utils.haveStoragePermission(this);

        // This download-complete receiver stays registered for the whole activity life and is
        // unregistered in onDestroy; RegisterMediaReceiver holds the DownloadManager it needs.
        registerReceiver(registerMediaReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        chromeClient = new CustomChromeWebViewClient();
        chromeClient.setChromeClientListener(this);

        webViewCilent = new CustomWebViewCilent();
        webViewCilent.setWebClientListener(this);

        webView.setWebViewClient(webViewCilent);
        webView.setWebChromeClient(chromeClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        // Appends a marker to the default user agent rather than replacing it, so pages see the
        // normal WebView string followed by " Rong/2.0".
        String userAgent = webView.getSettings().getUserAgentString();
        userAgent = userAgent + " Rong/2.0";
        webSettings.setUserAgentString(userAgent);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        searchAddress.setOnFocusChangeListener(this);
        searchAddress.setOnKeyListener(this);
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(this);

        siteService = new SiteService(this);
        sectionService = new HistorySectionService(this);
        configService = new ConfigService(this);

        // Writes a history section titled with today's date string at startup; pageFinished later
        // looks the section up by that same title.
        Date now = new Date();
        String sectionHeader = Utils.getDateString(now);
        HistorySection historySection = new HistorySection();
        historySection.setTitle(sectionHeader);
        historySection.setDateCreated(now);
        sectionService.inserOrUpdate(historySection);


        dialog = new ACProgressFlower.Builder(this).
                direction(ACProgressConstant.DIRECT_CLOCKWISE).
                themeColor(Color.WHITE).
                text("Loading...").
                fadeColor(Color.DKGRAY).build();
        dialog.setTitle("Loading...");

        getConfig();

        // Picking a suggestion loads its URL directly. The focusable flags are switched off and
        // then back on so the field drops focus while staying tappable.
        searchAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String url = autoCompleteAdapter.getItem(i).getUrl();
                webView.loadUrl(url);
                Utils.hideKeyboard(MainActivity.this);
                searchAddress.setFocusableInTouchMode(false);
                searchAddress.setFocusable(false);
                searchAddress.setFocusableInTouchMode(true);
                searchAddress.setFocusable(true);
            }
        });

     // Order matters here: the StartApp banner must exist before the Facebook banner loads,
     // because the Facebook error handler adds startAppBanner to the ad layout.
     loadStartAppAds();
        loadFBBannerAds();
        loadFBAdsFull();



    }



    /**
     * Initialises the StartApp SDK and builds its banner without adding it to llAds. The banner
     * enters the layout only when the Facebook banner reports an error.
     */
    private void loadStartAppAds() {
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        startAppBanner = new BannerStandard(this);
        startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                startAppBanner.showBanner();

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // adView is read when the callback fires, not when this listener is built. If the
                // StartApp banner fails after the Facebook banner exists, the layout is switched
                // back to the Facebook banner and a fresh load starts.
                if (adView != null) {
                    llAds.removeAllViews();
                    llAds.addView(adView);
                    adView.loadAd();


                }
            }

            @Override
            public void onClick(View view) {

            }
        });

    }


    private AdView adView;


    /**
     * Adds the Facebook banner to the ad layout and starts loading it. On error, the layout
     * contents are replaced with the StartApp banner, the reverse of the fallback in
     * loadStartAppAds.
     */
    private void loadFBBannerAds() {
        adView = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        llAds.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                llAds.removeAllViews();
                llAds.addView(startAppBanner);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        adView.loadAd();
    }

    /**
     * Loads one full-screen ad up front. After each dismissal a new load begins so the next show
     * call has content, and a load error hands over to the StartApp full-screen ad.
     */
    private void loadFBAdsFull() {
        interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (startAppAd != null) {
                    showStartappAds();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Shows the StartApp full-screen ad; if it cannot display, a new Facebook interstitial load
     * starts, so the two full-screen sources retry each other.
     */
    public void showStartappAds() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }

            }
        });
    }


    /**
     * Selecting all text when the address field gains focus lets a newly typed address replace the
     * old one in one go.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            searchAddress.selectAll();
        }
    }

    @Override
    public void onProgressChange(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Scales the page icon to 50 by 50 through Utils.scaleBitmap and shows it at the start of the
     * address field.
     */
    @Override
    public void onReceivedIcon(Bitmap icon) {
        Bitmap resize = Utils.scaleBitmap(icon, 50, 50);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), resize);
        searchAddress.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable, null, null, null);
    }

    @Override
    public void onReceivedTile(WebView view, String title) {

    }

    @Override
    public void pageStarted(WebView view, String url, Bitmap favicon) {
        Utils.hideKeyboard(this);
        // Turning focusability off makes the field drop its focus, and turning it back on lets the
        // user tap it again; the suggestion click handler uses the same pattern.
        searchAddress.setFocusableInTouchMode(false);
        searchAddress.setFocusable(false);
        searchAddress.setFocusableInTouchMode(true);
        searchAddress.setFocusable(true);
        // URLs containing "youtu" are shown only when the loaded config allows them; otherwise,
        // or with no config loaded or stored, loading stops at once.
        if (url.contains("youtu")) {
            if (config != null && config.getIsAccept()) {
                searchAddress.setText(url);
            } else {
                view.stopLoading();
                Toast.makeText(this, getString(R.string.not_support), Toast.LENGTH_LONG).show();
            }
        } else {
            searchAddress.setText(url);
        }
    }


    /**
     * Runs once a page finishes loading: it ends any swipe-refresh spinner and stores the page as
     * a Site linked to today's history section.
     */
    @Override
    public void pageFinished(WebView view, String url) {

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        Date now = new Date();
        String sectionHeader = Utils.getDateString(now);
        // Finds today's section by its date title and creates it when missing. For example, a
        // browser left open past midnight gets a new section on the first page it finishes on the
        // new day.
        HistorySection historySection = sectionService.findByTitle(sectionHeader);
        if (historySection == null) {
            historySection = new HistorySection();
            historySection.setTitle(sectionHeader);
            historySection.setDateCreated(now);
            sectionService.inserOrUpdate(historySection);
        }

        Site site = new Site();
        site.setName(view.getTitle());
        site.setDateCreated(now);
        site.setUrl(url);
        site.setHistorySectionId(historySection.getId());
        siteService.inserOrUpdate(site);

        historySection.resetSites();
        // The page that just finished becomes the target for bookmarkClick.
        this.site = site;
    }

    /**
     * Loads the given URL in this same WebView and echoes it in the address field.
     */
    @Override
    public void pageLoading(WebView view, String url) {
        view.loadUrl(url);
        searchAddress.setText(url);
    }

    /**
     * Handles only Enter on key-down: the typed text passes through Utils.validateUrl before
     * loading, and true marks the event as consumed. Any other key, and the key-up of Enter,
     * returns false so the field handles it as usual.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            String url = Utils.validateUrl(searchAddress.getText().toString());
            webView.loadUrl(url);
            result = true;
        }
        return result;
    }


    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * Shared by swipe-to-refresh and the refresh icon. With a current page the WebView reloads it;
     * with no current URL it loads whatever the address field holds, after Utils.validateUrl. The
     * swipe spinner is stopped in pageFinished.
     */
    private void reload() {
        if (StringUtils.isNotEmpty(webView.getUrl())) {
            webView.reload();
        } else {
            String url = Utils.validateUrl(searchAddress.getText().toString());
            webView.loadUrl(url);
        }
    }

    /**
     * EventBus calls this on the main thread, which WebView calls require. The subscription is
     * registered in onCreate and unregistered in onDestroy.
     */
    public void onEventMainThread(LoadUrlEvent event) {
        webView.loadUrl(event.getSite().getUrl());
    }

    /**
     * Back closes the drawer first, then steps back through WebView history, and leaves the
     * activity only when neither applies.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * As the code stands, nav_browser opens AboutActivity and nav_setting opens BookmarkActivity;
     * the remaining items open history, the system downloads list, a share chooser or an email
     * chooser.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_browser) {
            Intent intent = new Intent(MainActivity.this, AboutActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_folder) {
            startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
        } else if (id == R.id.nav_history) {

            startActivity(new Intent(MainActivity.this, HistoryActivity.class));

        } else if (id == R.id.nav_setting) {
            startActivity(new Intent(MainActivity.this, BookmarkActivity.class));

        } else if (id == R.id.nav_share) {

            // The share text carries the app's store page, built from the package name. Any
            // exception while starting the chooser is swallowed, so the drawer still closes.
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                String sAux = "\nLet me recommend you this application\n\n";
                final String appPackageName = getPackageName();
                sAux = sAux + "https://play.google.com/store/apps/details?id=" + appPackageName;
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {
            }

        } else if (id == R.id.nav_feedback) {
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "feedback@mail.example", null));
            startActivity(Intent.createChooser(email, "Send email..."));
        }

        // Every branch, including an unrecognised id, ends by closing the drawer and reporting the
        // item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Opens the bookmark dialog for the page that last finished loading; before any page has
     * finished, a tap does nothing.
     */
    @OnClick(R.id.tab_tool_layout_ivBookmark)
    public void bookmarkClick() {
        if (site != null) {
            BookmarkCreatedDialog dialog = new BookmarkCreatedDialog(this, R.style.MyAlertDialogTheme);
            dialog.setSite(site);
            dialog.show();
        }
    }


    /**
     * Picks an extractor by substrings of the current URL, tested in this order: "vimeo.com",
     * "dailymotion", "youtu", and then everything else goes to the info server. A URL containing
     * both "dailymotion" and "youtu" takes the Dailymotion path because that test comes first.
     * With no current URL, the progress dialog is dismissed at once.
     */
    @OnClick(R.id.fab_download)
    public void downloadVideo() {
        interstitialAd.show();

        dialog.show();
        if (webView.getUrl() == null) {
            dialog.dismiss();
        } else {
            if (webView.getUrl().contains("vimeo.com")) {
                extractorVM(null);
            } else if (webView.getUrl().contains("dailymotion")) {
                extracDL(webView.getUrl());
            } else if (webView.getUrl().contains("youtu")) {
                String videoId = YTUtils.extractVideoId(webView.getUrl());
                RxYoutube.fetchYoutube(videoId, new Action1<List<FmtStreamMap>>() {
                    @Override
                    public void call(List<FmtStreamMap> fmtStreamMaps) {
                        dialog.dismiss();
                        showDialogYT(fmtStreamMaps);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        Toast.makeText(MainActivity.this, getString(R.string.can_not_loaded), Toast.LENGTH_LONG).show();

                    }
                });


            } else {
                try {
                    // Default server address, used unless the config names a non-empty server.
                    String url = "http://203.0.113.10:8080";
                    if (StringUtils.isNotEmpty(config.getServer())) {
                        url = config.getServer();
                    }

                    // The info server receives the page URL and answers with a Result whose video
                    // info feeds the quality dialog.
                    RestfulService.getInstance(url)
                            .getVideoInfo(webView.getUrl(), new retrofit.Callback<Result>() {
                                @Override
                                public void success(Result result, Response response) {
                                    dialog.dismiss();
                                    showDialog(result.getVideoInfo());
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    // Status codes are only examined when a response exists. A
                                    // failure without a response, other than no connection, just
                                    // closes the dialog, with no message.
                                    if (error != null && (error.getResponse() != null || error.getCause() instanceof NoConnectException)) {
                                        // For example, a 404 or 500 reply shows the
                                        // unsupported-page message, a 403 reply shows the generic
                                        // cannot-load message, and a failure caused by
                                        // NoConnectException shows the no-connection message.
                                        if (error.getResponse() != null && (error.getResponse().getStatus() == 500 || error.getResponse().getStatus() == 404)) {
                                            Toast.makeText(MainActivity.this, getString(R.string.not_support_this_page), Toast.LENGTH_LONG).show();
                                        } else if (error.getCause() instanceof NoConnectException) {
                                            Toast.makeText(MainActivity.this, getString(R.string.no_connection), Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(MainActivity.this, getString(R.string.can_not_loaded), Toast.LENGTH_LONG).show();
                                        }
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.not_support_this_page), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Lists each stream by its getStreamString label, in the order received; a null or empty list
     * shows nothing at all. The chosen stream's download address is resolved through
     * RxYoutube.parseDownloadUrl before the request is queued.
     */
    private void showDialogYT(final List<FmtStreamMap> result) {
        if (result != null && result.size() > 0) {
            int size = result.size();
            List<String> streamArrays = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String streamType = result.get(i).getStreamString();
                streamArrays.add(streamType);

            }
            String[] item = new String[streamArrays.size()];
            item = streamArrays.toArray(item);

            AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                    .setTitle(getString(R.string.chose_quality))
                    .setIcon(R.mipmap.ic_launcher)
                    .setItems(item, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final FmtStreamMap fmtStreamMap = result.get(which);
                            RxYoutube.parseDownloadUrl(fmtStreamMap, new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    // The file name keeps the extension's case, but the MIME
                                    // lookup lowercases it. For example, title "clip" with
                                    // extension "MP4" saves as "clip.MP4" with the type found for
                                    // "mp4".
                                    String fileName = fmtStreamMap.title + "." + fmtStreamMap.extension;
                                    Uri uri = Uri.parse(s);
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fmtStreamMap.extension.toLowerCase());
                                    DownloadManager.Request request = new DownloadManager.Request(uri);
                                    request.setMimeType(mimeType);
                                    request.setTitle(fileName);
                                    // A slash in the title would otherwise be read as a folder
                                    // under Downloads; toFileName turns it into an underscore.
                                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, toFileName(fileName));
                                    request.allowScanningByMediaScanner();
                                    interstitialAd.show();
                                    // A SecurityException from enqueue, such as a missing storage
                                    // permission, triggers the permission check again instead of
                                    // showing a message, and the user must pick the stream again.
                                    try {
                                        downloadManager.enqueue(request);
                                        Toast.makeText(MainActivity.this, getString(R.string.downloading), Toast.LENGTH_LONG).show();
                                    } catch (
                                            SecurityException ex
                                            )

                                    {
                                        Utils.haveStoragePermission(MainActivity.this);
                                    }
                                }

                            });
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .create();

            alertDialog.show();
        }
    }

    /**
     * Asks the player endpoint for direct links, using the id Utils.extractVMId takes from the
     * current page URL. The reply is converted into a VideoInfo and passed to showDialog, and any
     * failure shows the unsupported-page message.
     */
    private void extractorVM(String id) {

        RestfulService.getInstance(Const.VIMEO_PLAYER_BASE_URL)
                .getDirectLink(Utils.extractVMId(webView.getUrl()), new retrofit.Callback<VimeoDirectDTO>() {
                    @Override
                    public void success(VimeoDirectDTO vimeoDirectDTO, Response response) {
                        VideoInfo videoInfo = VideoInfo.convertFromVimeoDirectDTO(vimeoDirectDTO);
                        Result result = new Result();
                        result.setVideoInfo(videoInfo);
                        dialog.dismiss();
                        showDialog(result.getVideoInfo());

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(MainActivity.this, getString(R.string.not_support_this_page), Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shows a single-choice list of the video's formats and queues the chosen one with
     * DownloadManager. With no video info or no formats, it shows the cannot-download message
     * instead.
     */
    private void showDialog(final VideoInfo videoInfo) {

        if (videoInfo != null && videoInfo.getFormat() != null && videoInfo.getFormat().size() > 0) {
            // only plain HTTP(S) formats can be handed to the DownloadManager
            final ArrayList<Format> formats = new ArrayList<>();
            // Formats with any other protocol are dropped; if every format is dropped, the dialog
            // still opens, with an empty list.
            for (Format format : videoInfo.getFormat()) {
                if (format.getProtocol().equals(Const.FORMAT_HTTPS) || format.getProtocol().equals(Const.FORMAT_HTTP)) {
                    formats.add(format);
                }
            }

            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.chose_quality))
                    .setAdapter(new FormatAdapter(MainActivity.this, formats), null)
                    .create();

            // Rows don't take focus, so taps reach the list's listener. Single-choice mode marks
            // the tapped row as checked before onItemClick runs, and the isChecked test below
            // depends on that.
            alertDialog.getListView().setItemsCanFocus(false);
            alertDialog.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            alertDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CheckedTextView checkedTextView = (CheckedTextView) view;
                    if (checkedTextView.isChecked()) {
                        // position indexes the filtered formats list, the same list the adapter
                        // was built from, not videoInfo.getFormat().
                        String url = formats.get(position).getUrl();
                        String name = videoInfo.getTitle() + "." + formats.get(position).getExt();
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(formats.get(position).getExt().toLowerCase());
                        // The outer catch covers building the request, such as parsing the URL or
                        // setting the destination, and shows the cannot-download message; the
                        // inner catch handles only a SecurityException from enqueue.
                        try {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            request.setMimeType(mimeType);
                            request.setTitle(name);
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, toFileName(name));
                            request.allowScanningByMediaScanner();
                            try {
                                downloadManager.enqueue(request);
                                Toast.makeText(MainActivity.this, getString(R.string.downloading), Toast.LENGTH_LONG).show();
                            } catch (SecurityException ex) {
                                Utils.haveStoragePermission(MainActivity.this);
                            }

                        } catch (java.lang.Exception e) {
                            Toast.makeText(MainActivity.this, getString(R.string.can_not_download_this_file), Toast.LENGTH_LONG).show();
                        }

                        // The ad and the dialog dismissal follow every outcome of the download
                        // attempt.
                        interstitialAd.show();
                        alertDialog.dismiss();
                    }
                }
            });

            alertDialog.show();
        } else {
            Toast.makeText(this, getString(R.string.can_not_download_this_file), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces each forward slash and backslash with an underscore; for example, "a/b\c.mp4"
     * becomes "a_b_c.mp4".
     */
    private static String toFileName(String name) {
        return name.replaceAll("[\\\\/]", "_");
    }

    /**
     * Starts a DailymotionAsync for the link with this activity as listener; results arrive
     * through prepare and complete.
     */
    private void extracDL(String link) {
        DailymotionAsync async = new DailymotionAsync(link);
        async.setListener(this);
        async.execute(new VideoInfo[]{});
    }

    /**
     * downloadVideo has already shown the dialog before this task starts, so the check avoids a
     * second show call.
     */
    @Override
    public void prepare() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * A null result gives the unsupported-page message; in either case the progress dialog is
     * dismissed afterwards.
     */
    @Override
    public void complete(VideoInfo videoInfo) {
        if (videoInfo == null) {
            Toast.makeText(this, getString(R.string.not_support_this_page), Toast.LENGTH_LONG).show();
        } else {
            showDialog(videoInfo);
        }
        dialog.dismiss();

    }

    /**
     * Undoes the receiver and EventBus registrations from onCreate and releases both Facebook ad
     * objects before the activity goes.
     */
    @Override
    protected void onDestroy() {
        this.unregisterReceiver(registerMediaReceiver);
        EventBus.getDefault().unregister(this);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Fetches the config each time the activity is created. On success the DTO is stored through
     * configService, and the value it returns becomes config, with suggestions shown in the
     * platform's one-line dropdown layout. On failure a stored config is used, if there is one,
     * with the custom suggestion layout. With no stored config, config stays null and the address
     * field gets no suggestions.
     */
    public void getConfig() {
        if (!dialog.isShowing()) {
            dialog.show();
        }

        RestfulService.getInstance(Const.CONFIG_BASE_URL).getConfig(new retrofit.Callback<ConfigDTO>() {
            @Override
            public void success(ConfigDTO configDTO, Response response) {
                config = configService.inserOrUpdate(configDTO);
                dialog.dismiss();
                autoCompleteAdapter = new CustomAutoCompleteAdapter(MainActivity.this,
                        android.R.layout.simple_dropdown_item_1line, config.getSugguestSites());
                searchAddress.setAdapter(autoCompleteAdapter);
            }

            @Override
            public void failure(RetrofitError error) {
                if (configService.load() != null) {
                    config = configService.load();
                    autoCompleteAdapter = new CustomAutoCompleteAdapter(MainActivity.this,
                            R.layout.custom_sugguest, config.getSugguestSites());
                    searchAddress.setAdapter(autoCompleteAdapter);
                }
                dialog.dismiss();
            }
        });


    }

    /**
     * Despite the icon's id, a tap opens the history screen; the address field is left unchanged.
     */
    @OnClick(R.id.ivClear)
    public void gotoHistory() {
        startActivity(new Intent(MainActivity.this, HistoryActivity.class));
    }

    /**
     * The refresh icon shares reload with swipe-to-refresh.
     */
    @OnClick(R.id.ivRefresh)
    public void buttonReload() {
        reload();
    }

    /**
     * Forwards lifecycle changes to the StartApp full-screen ad object, as onPause does below.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

}
