/*
 * Runs one screen that holds two panels, a calculator (CalculatorView) and a triangle panel
 * (TriangleView), which share one set of keypad buttons. switchMode shows one panel's layout,
 * shifts the layout weights toward it and rebinds the shared keys to that panel's listeners.
 * onCreate sizes the window, restores calculator history rows from the "Array" preferences, sets
 * up both panels, starts in mode 1, then runs ad SDK setup and derives an ad size from the screen.
 * onPause, onResume and onDestroy forward to the ad object's inner manager. onStop writes
 * _calcHistory back in the '&'-joined form that onCreate reads.
 */
package com.dravera.application.triangle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.triangle.TauClickListener;
import app.triangle.DigitKeyRClickListener;
import app.triangle.DigitKeySClickListener;
import app.triangle.DigitKeyTClickListener;
import app.triangle.DigitKeyUClickListener;
import app.triangle.DigitKeyVClickListener;
import app.triangle.DigitKeyWClickListener;
import app.triangle.DigitKeyXClickListener;
import app.triangle.DigitKeyYClickListener;
import app.triangle.RhoClickListener;
import app.triangle.SigmaClickListener;
import app.triangle.UpsilonClickListener;
import app.triangle.SecondaryBClickListener;
import app.triangle.HistoryClearLongClickListener;
import app.triangle.SecondaryCClickListener;
import app.triangle.KeypadClickListener;
import app.triangle.ChiClickListener;
import app.triangle.SecondaryFClickListener;
import app.triangle.PsiClickListener;
import app.triangle.OmegaClickListener;
import app.triangle.PhiClickListener;
import app.triangle.CalculatorView;
import app.triangle.ModeKeyVClickListener;
import app.triangle.AlphaClickListener;
import app.triangle.BetaClickListener;
import app.triangle.GammaClickListener;
import app.triangle.DeltaClickListener;
import app.triangle.EpsilonClickListener;
import app.triangle.ZetaClickListener;
import app.triangle.EtaClickListener;
import app.triangle.ThetaClickListener;
import app.triangle.IotaClickListener;
import app.triangle.ModeKeyUClickListener;
import app.triangle.MuClickListener;
import app.triangle.NuClickListener;
import app.triangle.KappaClickListener;
import app.triangle.ModeKeyWClickListener;
import app.triangle.SideAClickListener;
import app.triangle.SideBClickListener;
import app.triangle.SideCClickListener;
import app.triangle.AngleAClickListener;
import app.triangle.AngleBClickListener;
import app.triangle.CycleModeClickListener;
import app.triangle.TriangleView;

import n2.g_2;

import q3.co;
import q3.en;
import q3.go;
import q3.h2_2;
import q3.k20;
import q3.nl;
import q3.qu0;
import q3.sb0;
import q3.uk;
import q3.wv;

import r2.b_2;
import r2.c_2;

/**
 * _calcPanel and _buildPanel are built once in onCreate and bound to the same key views, so which
 * panel receives a keypad click depends only on the last switchMode call.
 */
public class Triangle extends Activity {
    /**
     * These start as the display's pixel size, but on tablets onCreate replaces them with the
     * fixed window size; the triangle frame width and the ad width are both derived from them.
     */
    public int _screenWidth;
    public int _screenHeight;
    public SharedPreferences _prefs;
    /**
     * scaledDensity is the display density times the user's font scale, so a large font setting
     * can push it past the 3.0 threshold that enlarges the keypad.
     */
    public float _scaledDensity;
    public CalculatorView _calcPanel;
    public LinearLayout _calcLayout;
    public TriangleView _buildPanel;
    public LinearLayout _buildLayout;
    public Animation _anim_alphaEdit;
    
    public FirebaseAnalytics analytics;
    
    /**
     * Uses the smallest width in dp regardless of rotation, e.g. a 411 x 891 dp phone gives 411,
     * which is below 600, so it is not treated as a tablet.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().smallestScreenWidthDp >= 600);
    }
    /**
     * onCreate creates this list empty, and onStop persists whatever it holds when the activity
     * stops.
     */
    public ArrayList<String> _calcHistory;
    public DisplayMetrics _dm;

//---------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);

        // テンキーによる画面の拡大を避けたい場合は
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The theme only applies to views inflated after it is set.
        setTheme(R.style.CustomThemeBlack);
        // Android only accepts window features requested before setContentView, which is why this
        // call comes first and the inflation follows.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        setContentView(R.layout.triangle);
        if (!isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //	get screen data
        _dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(_dm);
        _screenWidth = _dm.widthPixels;
        _screenHeight = _dm.heightPixels;
        _scaledDensity = _dm.scaledDensity;

        if (isTablet(this))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Fixes the window at 480 x 752 dp, with +0.5 rounding to the nearest pixel, e.g.
            // density 1.5 gives 720.5 -> 720 wide and 1128.5 -> 1128 high.
            final float scale = getResources().getDisplayMetrics().density;
            _screenWidth = (int) (480 * scale + 0.5f);
            _screenHeight = (int) (752 * scale + 0.5f);

            // Shrinks the window to that size; later the ad width is computed from this
            // _screenWidth, not from the full display.
            getWindow().setLayout(_screenWidth, _screenHeight);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        _anim_alphaEdit = AnimationUtils.loadAnimation(this, R.anim.alphaedit);
        _prefs  = PreferenceManager.getDefaultSharedPreferences(this);
        //ArrayListを生成
        _calcHistory = new ArrayList<>();

        // 画面構成
        _calcLayout = findViewById(R.id.LinearLayout11);
        _buildLayout = findViewById(R.id.LinearLayout21);

        Button btnmode1 = findViewById(R.id.btnmode1);
        Button btnmode2 = findViewById(R.id.btnmode2);

        // Logs the selection first, then switches only when the calculator layout is hidden, so a
        // tap on the active mode's button just logs and does not rebind the keys.
        btnmode1.setOnClickListener(new OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View arg0) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "calc");
                // Concatenation yields "viewMode1" here and "viewMode2" in the second listener,
                // the only field that differs between the two events.
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "viewMode" + 1);
                analytics.a.b(null, FirebaseAnalytics.Event.SELECT_CONTENT, params, false, true, null);
                if (_calcLayout.getVisibility() == View.GONE)
                    switchMode(1);
            }
        });
        btnmode2.setOnClickListener(new OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View arg0) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "calc");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "viewMode" + 2);
                analytics.a.b(null, FirebaseAnalytics.Event.SELECT_CONTENT, params, false, true, null);
                if (_buildLayout.getVisibility() == View.GONE)
                    switchMode(2);
            }
        });

        // calculator panel
        _calcPanel = new CalculatorView(this);
        _calcPanel.display = _calcPanel.activity.findViewById(R.id.CalcPanel);
        _calcPanel.textScale = _calcPanel.display.getTextSize();
        _calcPanel.accumulator = "0";
        _calcPanel.display.setText("0");
        _calcPanel.operatorLabel = _calcPanel.activity.findViewById(R.id.CalcStatus);
        _calcPanel.operatorLabel.setText(" ");
        _calcPanel.historyLabel = _calcPanel.activity.findViewById(R.id.formulatext);
        _calcPanel.historyLabel.setText("");
        _calcPanel.activity.findViewById(R.id.linerPanel11);
        _calcPanel.historyLayout = _calcPanel.activity.findViewById(R.id.linerPanel12);
        _calcPanel.historyScroll = _calcPanel.activity.findViewById(R.id.scrollView11);
        _calcPanel.keypadTable = _calcPanel.activity.findViewById(R.id.tableLayout1);
        // Fixes the keypad table at 240 dp on dense screens, e.g. scaledDensity 3.0 and density
        // 3.0 gives 720 px.
        if (_scaledDensity >= 3.0) {
            ViewGroup.LayoutParams tableParams = _calcPanel.keypadTable.getLayoutParams();
            tableParams.height = (int) dpToPx(240.0f, this);
            _calcPanel.keypadTable.setLayoutParams(tableParams);
        }
        // 保存済みの履歴を復元
        String history = _calcPanel.activity.getSharedPreferences("Array", Activity.MODE_PRIVATE)
                .getString("CalcHistoryPanel", "");
        String[] entries;
        // The empty-string guard matters because "".split("&") returns one empty entry, whose
        // split on '#' would have no parts[1].
        if (history != null && history.length() != 0) {
            entries = history.split("&");
        } else {
            entries = null;
        }
        if (entries != null) {
            for (int i = 0; i < entries.length; i++) {
                // Each stored entry must hold at least five '#'-separated fields, all non-empty at
                // the end, since split drops trailing empty strings and parts[0] to parts[4] are
                // read directly.
                String[] parts = entries[i].split("#");
                _calcPanel.addHistoryRow(parts[0], parts[1], parts[2], parts[3], parts[4]);
            }
        }
        // Runs after every restored row is added, so the history view opens at its newest row.
        _calcPanel.scrollHistoryToEnd();

        // triangle panel
        _buildPanel = new TriangleView(this);
        // Initial solve and shape kinds are set before any layout work on the panel.
        _buildPanel.solveKind = 1;
        _buildPanel.shapeKind = 1;
        _buildPanel.f_layout_TriView = _buildPanel.activity.findViewById(R.id.FrameLayout21);
        // The triangle frame spans _screenWidth and 220 dp of height, e.g. density 2.0 gives 440
        // px.
        ViewGroup.LayoutParams frameParams = _buildPanel.f_layout_TriView.getLayoutParams();
        frameParams.width = _screenWidth;
        frameParams.height = (int) dpToPx(220.0f, this);
        _buildPanel.f_layout_TriView.setLayoutParams(frameParams);
        _buildPanel.shapeSide = _buildPanel.activity.findViewById(R.id.imageView21);
        _buildPanel.shapeSide.setBackgroundResource(R.drawable.builddialog_on);
        _buildPanel.ansText = _buildPanel.activity.findViewById(R.id.textArea);
        _buildPanel.sideGroup = _buildPanel.activity.findViewById(R.id.radioGroup1);
        _buildPanel.sideA = _buildPanel.activity.findViewById(R.id.radioButton1);
        _buildPanel.sideB = _buildPanel.activity.findViewById(R.id.radioButton2);
        _buildPanel.sideC = _buildPanel.activity.findViewById(R.id.radioButton3);
        _buildPanel.angleA = _buildPanel.activity.findViewById(R.id.radioButton4);
        _buildPanel.angleB = _buildPanel.activity.findViewById(R.id.radioButton5);
        // Each radio button gets its own listener bound to _buildPanel, so the selection reaches
        // the panel directly.
        _buildPanel.sideA.setOnClickListener(new SideAClickListener(_buildPanel));
        _buildPanel.sideB.setOnClickListener(new SideBClickListener(_buildPanel));
        _buildPanel.sideC.setOnClickListener(new SideCClickListener(_buildPanel));
        _buildPanel.angleA.setOnClickListener(new AngleAClickListener(_buildPanel));
        _buildPanel.angleB.setOnClickListener(new AngleBClickListener(_buildPanel));
        _buildPanel.layout3 = _buildPanel.activity.findViewById(R.id.RelativeLayout99);
        // layoutBottomShape runs before the pattern, radio selection and current item are set, so
        // those assignments are not overwritten by it. resetAll comes last so it draws the final
        // state.
        _buildPanel.layoutBottomShape();
        _buildPanel.inputLimit = 7;
        // Checking sideA in the group and storing it as selectedButton keeps the radio state and
        // the panel's own selection in agreement from the start.
        _buildPanel.sideGroup.check(_buildPanel.sideA.getId());
        _buildPanel.selectedButton = _buildPanel.sideA;
        _buildPanel.isAppending = false;
        _buildPanel.focusedButton = _buildPanel.labelA;
        _buildPanel.resetAll();
        _buildPanel.activity.findViewById(R.id.buttonrote)
                .setOnClickListener(new CycleModeClickListener(_buildPanel));
        // Starting in mode 1 makes the calculator layout visible, so the first tap on btnmode1
        // does nothing, and it binds the keypad to the calculator.
        switchMode(1);
        // ここまで画面構成

        c_2 onAdInit = new c_2() {
            @Override
            public void a(final b_2 initStatus) {
            }
        };
        // 広告SDKの初期化
        com.google.android.gms.internal.ads.d0_2 adSettings = com.google.android.gms.internal.ads.d0_2.a();
        // Flags d and e are read and d is set under the lock on b, so two passes cannot both enter
        // the else branch while d stays set; a later pass only adds onAdInit.
        synchronized (adSettings.b) {
            if (adSettings.d) {
                com.google.android.gms.internal.ads.d0_2.a().a.add(onAdInit);
            } else if (adSettings.e) {
                adSettings.c();
            } else {
                adSettings.d = true;
                com.google.android.gms.internal.ads.d0_2.a().a.add(onAdInit);
                // A RemoteException from any call here skips the remaining steps of the block, is
                // logged, and onCreate carries on to the ad container setup.
                try {
                    // sb0.n is created lazily and kept in a static field, so later passes reuse
                    // the same instance.
                    if (sb0.n == null) {
                        sb0.n = new sb0();
                    }
                    sb0.n.g(this, null);
                    adSettings.d(this);
                    adSettings.c.k2(new en(adSettings));
                    adSettings.c.s2(new wv());
                    adSettings.c.b();
                    adSettings.c.r0(null, new o3.b_2<>(null));
                    go.a(this);
                    co<Boolean> initFlag = go.i3;
                    // The session notice is logged and h2_2 posted only when the co flag reads
                    // false and adSettings.b() does not end in "0"; otherwise neither happens.
                    if (!uk.d.c.a(initFlag).booleanValue() && !adSettings.b().endsWith("0")) {
                        u2.r0_2.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adSettings.g = new qu0(adSettings);
                        k20.b.post(new h2_2(adSettings, onAdInit));
                    }
                } catch (RemoteException e) {
                    u2.r0_2.j("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // The layout must contain ad_view_container1, since adView is added to it straight away.
        adContainer = this.findViewById(R.id.ad_view_container1);

        // バナーの生成
        adView = new g_2(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.addView(adView);
        // バナーを生成させ画面へ追加

        // 広告のリクエストの準備をしてリクエスト
        n2.d_2 adRequest = new n2.d_2(new n2.d_2.a_2());

        // Let the system figure out the size for our ad based on the current device's size.
        // Get a Display object.
        Display display = this.getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Ad width in dp, truncated by the int cast, e.g. 1080 px / 3.0 = 360; on a tablet with
        // density 2.0, 960 / 2.0 = 480.
        int adWidth = (int) (_screenWidth / density);

        // Get the adSize. AdSizes.
        n2.e_2 adSize = n2.e_2
                .i;

        // Resources come from the application context when it exists, otherwise from this
        // activity.
        Context context = this.getApplicationContext() != null ? this
                .getApplicationContext() : this;
        Resources resources = context.getResources();

        // 画面の高さ(dp)、取得できなければ -1
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // Converts the display height to dp, e.g. 2160 px at density 3.0 gives 720; -1 marks
            // that the height could not be read.
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }

        // Without a height the preset size q is used, so the computed size applies only when the
        // height is known.
        if (screenHeightDp == -1) {
            adSize = n2.e_2.q;
        } else {
            // Caps the height at 90 dp or 15% of the screen height, whichever is lower, e.g. 720
            // dp gives min(90, 108) = 90, and 300 dp gives 45.
            int maxAdHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));
            int adHeight;
            // Width tiers pick a height: scaled from 728x90 above 655, 81 for 633-655, scaled from
            // 468x60 for 527-632, 68 for 433-526, scaled from 320x50 at or below 432; e.g. 700
            // gives 87, 480 gives 68, 360 gives 56.
            if (adWidth > 655)
            {
                adHeight = Math.round(adWidth / 728.0f * 90.0f);
            }
            else if (adWidth > 632)
            {
                adHeight = 81;
            }
            else if (adWidth > 526)
            {
                adHeight = Math.round(adWidth / 468.0f * 60.0f);
            }
            else if (adWidth > 432)
            {
                adHeight = 68;
            }
            else
            {
                adHeight = Math.round(adWidth / 320.0f * 50.0f);
            }
            // Clamps the tier height to the cap and then to at least 50, e.g. 56 with cap 90 stays
            // 56, while any height with a 45 cap ends at 50.
            adSize = new n2.e_2(adWidth, Math.max(Math.min(adHeight, maxAdHeight), 50));
        }
        adSize.d_4 = true;
        // Set the adSize
        adView.setAdSize(adSize);
        adView.a(adRequest);

        // The listener is attached after the request is issued; its e callback re-scrolls the
        // calculator history to its end.
        adView.setAdListener(new n2.b_2() {
            @Override
            public void e() {
                // Scroll Panel下端にする
                _calcPanel.scrollHistoryToEnd();
            }

            @Override
            public void b() {
            }

            @Override
            public void c(final n2.i_2 adError) {
                // Failures are only printed to standard output and change nothing on screen.
                adError.c();
                System.out.println(">>>>>>>>>>>Ads" + adError.toString());
            }

            @Override
            public void t() {
            }

            @Override
            public void g() {
            }
        });
    }

    /**
     * Both fields are assigned only in onCreate, so the lifecycle methods below check adView for
     * null before using it.
     */
    public FrameLayout adContainer;
    public g_2 adView;
    
    /**
     * Calls super first, then reaches the manager through adView.l.i and calls i() only when that
     * manager is non-null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        com.google.android.gms.ads.b_2 baseAdView = this.adView;
        if (baseAdView != null) {
            com.google.android.gms.internal.ads.c0_2 adClient = baseAdView.l;
            try {
                nl adManager = adClient.i;
                if (adManager != null) {
                    adManager.i();
                }
            } catch (RemoteException e) {
                // A RemoteException is logged and swallowed, so destroy still completes.
                u2.r0_2.l("#007 Could not call remote method.", e);
            }
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Same path as onDestroy, but it calls k() on the manager.
        super.onPause();
        com.google.android.gms.ads.b_2 baseAdView = this.adView;
        if (baseAdView != null) {
            com.google.android.gms.internal.ads.c0_2 adClient = baseAdView.l;
            try {
                nl adManager = adClient.i;
                if (adManager != null) {
                    adManager.k();
                }
            } catch (RemoteException e) {
                u2.r0_2.l("#007 Could not call remote method.", e);
            }
        }
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() // explicitly call the superclass onResume()
    {
        // Same path again, calling o() on the manager once super.onResume has run.
        super.onResume();
        com.google.android.gms.ads.b_2 baseAdView = this.adView;
        if (baseAdView != null) {
            com.google.android.gms.internal.ads.c0_2 adClient = baseAdView.l;
            try {
                nl adManager = adClient.i;
                if (adManager != null) {
                    adManager.o();
                }
            } catch (RemoteException e) {
                u2.r0_2.l("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    // Snapshots the list into an array so the join below runs over a fixed copy.
    String[] retArray = _calcHistory.toArray(new String[_calcHistory
            .size()]);
// 文字列リスト
    SharedPreferences.Editor editor = null;

    // An empty history is written as "", which the restore guard in onCreate reads as no entries.
    if (retArray.length != 0) {
    StringBuffer sb = new StringBuffer();

    // 一度StringBuffer文字列追加記録
    for (String string : retArray) {
    // Every element is followed by '&', so elements must not contain '&' themselves or they would
    // split into extra entries on restore.
    sb.append(string + "&");
    }
    String retstr = sb.toString();
    // Drops the final '&', e.g. ["a","b"] -> "a&b&" -> "a&b"; the list is non-empty here, so the
    // string has at least one character to remove.
    retstr = retstr.substring(0, retstr.length() - 1);

    // SharedPreferencesに保存(編集用)
    editor = this.getSharedPreferences("Array", Activity.MODE_PRIVATE)
    .edit()
    .putString("CalcHistoryPanel", retstr);
    } else
    editor = this.getSharedPreferences("Array", Activity.MODE_PRIVATE)
                .edit().putString("CalcHistoryPanel", "");
        // commit writes synchronously, so the history is stored before onStop returns.
        editor.commit();
    }

    /**
     * Multiplies by the display density, not the scaled density, e.g. 220 dp at density 2.0 gives
     * 440.0 px.
     */
    public float dpToPx(float dp, Context context){
    return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only modes 1 and 2 show a panel; any other value hides both layouts and leaves the key
     * bindings unchanged.
     */
    public void switchMode(int mode) {
        // Both layouts are hidden first so that exactly one is visible after mode 1 or 2.
        _buildLayout.setVisibility(View.GONE);
        _calcLayout.setVisibility(View.GONE);

        if (mode == 1) {
            _calcLayout.setVisibility(View.VISIBLE);
            // The two weights swap between 1 and 0, so the active side takes all the spare height.
            LinearLayout line = findViewById(R.id.linearLayout1);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line
                    .getLayoutParams();
            params.weight = 1.0f;
            line.setLayoutParams(params);
            LinearLayout line2 = findViewById(R.id.linearLayout2);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) line2
                    .getLayoutParams();
            params2.weight = 0.0f;
            line2.setLayoutParams(params2);

            // Keypad表示
            CalculatorView calc = _calcPanel;
            // Every shared key is rebound because mode 2 replaced these listeners with triangle
            // ones and cleared the operator keys.
            calc.activity.findViewById(R.id.Keypad0).setOnClickListener(new DigitKeyRClickListener(calc));
            calc.activity.findViewById(R.id.Keypad1).setOnClickListener(new DigitKeySClickListener(calc));
            calc.activity.findViewById(R.id.Keypad2).setOnClickListener(new DigitKeyTClickListener(calc));
            calc.activity.findViewById(R.id.Keypad3).setOnClickListener(new DigitKeyUClickListener(calc));
            calc.activity.findViewById(R.id.Keypad4).setOnClickListener(new DigitKeyVClickListener(calc));
            calc.activity.findViewById(R.id.Keypad5).setOnClickListener(new DigitKeyWClickListener(calc));
            calc.activity.findViewById(R.id.Keypad6).setOnClickListener(new DigitKeyXClickListener(calc));
            calc.activity.findViewById(R.id.Keypad7).setOnClickListener(new DigitKeyYClickListener(calc));
            calc.activity.findViewById(R.id.Keypad8).setOnClickListener(new RhoClickListener(calc));
            calc.activity.findViewById(R.id.Keypad9).setOnClickListener(new SigmaClickListener(calc));
            calc.activity.findViewById(R.id.Keypad00).setOnClickListener(new TauClickListener(calc));
            calc.activity.findViewById(R.id.KeypadDot).setOnClickListener(new SecondaryFClickListener(calc));
            calc.activity.findViewById(R.id.KeypadDiv).setOnClickListener(new ChiClickListener(calc));
            calc.activity.findViewById(R.id.KeypadMulti).setOnClickListener(new OmegaClickListener(calc));
            calc.activity.findViewById(R.id.KeypadSub).setOnClickListener(new PhiClickListener(calc));
            calc.activity.findViewById(R.id.KeypadEq).setOnClickListener(new PsiClickListener(calc));
            calc.activity.findViewById(R.id.KeypadAdd).setOnClickListener(new UpsilonClickListener(calc));
            calc.activity.findViewById(R.id.KeypadC).setOnClickListener(new KeypadClickListener(calc));
            calc.activity.findViewById(R.id.KeypadAC).setOnClickListener(new SecondaryBClickListener(calc));
            calc.activity.findViewById(R.id.KeypadBS).setOnClickListener(new SecondaryCClickListener(calc));
            // AC gets both a click and a long-click listener in this mode; mode 2 removes the long
            // click.
            calc.activity.findViewById(R.id.KeypadAC).setOnLongClickListener(new HistoryClearLongClickListener(calc));
            ((Button) calc.activity.findViewById(R.id.KeypadDiv)).setText(calc.resources.getString(R.string.vl_DIV));
            ((Button) calc.activity.findViewById(R.id.KeypadMulti)).setText(calc.resources.getString(R.string.vl_MLT));
            ((Button) calc.activity.findViewById(R.id.KeypadSub)).setText(calc.resources.getString(R.string.vl_SUB));
            ((Button) calc.activity.findViewById(R.id.KeypadEq)).setText(calc.resources.getString(R.string.vl_EQ));
            ((Button) calc.activity.findViewById(R.id.KeypadAdd)).setText(calc.resources.getString(R.string.vl_ADD));
        }
        if (mode == 2) {
            _buildLayout.setVisibility(View.VISIBLE);
            LinearLayout line = findViewById(R.id.linearLayout1);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line
                    .getLayoutParams();
            params.weight = 0.0f;
            line.setLayoutParams(params);
            LinearLayout line2 = findViewById(R.id.linearLayout2);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) line2
                    .getLayoutParams();
            params2.weight = 1.0f;
            line2.setLayoutParams(params2);

            // Keypad表示
            TriangleView build = _buildPanel;
            // Digit keys, 00 and the dot key go to the triangle panel's listeners, replacing the
            // calculator ones set in mode 1.
            build.activity.findViewById(R.id.Keypad0).setOnClickListener(new AlphaClickListener(build));
            build.activity.findViewById(R.id.Keypad1).setOnClickListener(new BetaClickListener(build));
            build.activity.findViewById(R.id.Keypad2).setOnClickListener(new GammaClickListener(build));
            build.activity.findViewById(R.id.Keypad3).setOnClickListener(new DeltaClickListener(build));
            build.activity.findViewById(R.id.Keypad4).setOnClickListener(new EpsilonClickListener(build));
            build.activity.findViewById(R.id.Keypad5).setOnClickListener(new ZetaClickListener(build));
            build.activity.findViewById(R.id.Keypad6).setOnClickListener(new EtaClickListener(build));
            build.activity.findViewById(R.id.Keypad7).setOnClickListener(new ThetaClickListener(build));
            build.activity.findViewById(R.id.Keypad8).setOnClickListener(new IotaClickListener(build));
            build.activity.findViewById(R.id.Keypad9).setOnClickListener(new ModeKeyUClickListener(build));
            build.activity.findViewById(R.id.Keypad00).setOnClickListener(new ModeKeyVClickListener(build));
            build.activity.findViewById(R.id.KeypadDot).setOnClickListener(new ModeKeyWClickListener(build));
            ((Button) build.activity.findViewById(R.id.KeypadDiv)).setText("");
            ((Button) build.activity.findViewById(R.id.KeypadMulti)).setText("");
            ((Button) build.activity.findViewById(R.id.KeypadSub)).setText("");
            ((Button) build.activity.findViewById(R.id.KeypadEq)).setText("");
            ((Button) build.activity.findViewById(R.id.KeypadAdd)).setText("");
            // The blanked keys and AC's long press no longer reach the hidden calculator.
            for (int id : new int[] {R.id.KeypadDiv, R.id.KeypadMulti, R.id.KeypadSub, R.id.KeypadEq, R.id.KeypadAdd}) {
                // With their listeners set to null, taps on these blank keys do nothing until mode
                // 1 rebinds them.
                build.activity.findViewById(id).setOnClickListener(null);
            }
            build.activity.findViewById(R.id.KeypadAC).setOnLongClickListener(null);
            // C, AC and BS are rebound to triangle listeners, so they act on _buildPanel while
            // this mode is shown.
            build.activity.findViewById(R.id.KeypadC).setOnClickListener(new KappaClickListener(build));
            build.activity.findViewById(R.id.KeypadAC).setOnClickListener(new MuClickListener(build));
            build.activity.findViewById(R.id.KeypadBS).setOnClickListener(new NuClickListener(build));
        }
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
