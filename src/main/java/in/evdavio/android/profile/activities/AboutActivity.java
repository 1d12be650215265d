/*
 * Screen that shows a fixed web page in a WebView with JavaScript on. When it was opened with the
 * intro_link extra, back goes to the intro screen instead of the normal back action.
 */
package in.evdavio.android.profile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.evdavio.android.BaseActivity;
import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.activities.IntroScreenTwoNew;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextViewPlus toolbarTitle;
    Boolean intro_link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initToolbar();
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, following a link would hand it to an outside browser instead of
        // this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://app.example/privacy-policy");
        // Defaults to false when the extra is absent, so back then behaves normally.
        intro_link=getIntent().getBooleanExtra("intro_link",false);
    }

    public void initToolbar(){
        toolbarTitle.setText(R.string.text_about);
    }

    /**
     * Takes a View so it can serve as a click handler, and routes to the same back logic as the
     * system back action.
     */
    public void onBack(View view){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (intro_link){
            startActivityWithAnimation(new Intent(AboutActivity.this,IntroScreenTwoNew.class));
        }else {
            super.onBackPressed();
        }
    }
}
