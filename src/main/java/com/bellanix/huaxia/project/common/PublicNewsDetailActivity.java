/*
 * Shows one news item passed in the launching intent: its title, its article page in a web view
 * and, when the item has a video id, a video player. For video items, initPlayView adds the player
 * beneath the cover and play icon, and requestPlayAuth fetches a play credential over HTTP. A
 * usable reply loads the cover image and prepares the player to start by itself. The lifecycle
 * callbacks forward to the web view and call MediaUtils.muteAudioFocus. onDestroy cancels the
 * pending request by cancelTag and releases the player.
 */
package com.bellanix.huaxia.project.common;

import bravizo.widget.AliyunRenderView;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.bellanix.huaxia.R;
import com.bellanix.huaxia.http.GsonWrapper;
import com.bellanix.huaxia.http.KalleHttpRequest;
import com.bellanix.huaxia.project.model.response.PlayAuthTokensBean;
import com.bellanix.huaxia.project.model.response.ResponseNewsBean;
import com.bellanix.huaxia.util.MediaUtils;
import com.bellanix.huaxia.view.AdvancedWebView;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class PublicNewsDetailActivity extends AppCompatActivity {

    /**
     * Attached to the play-auth request so that onDestroy can cancel it through
     * KalleHttpRequest.cancle.
     */
    public static final String cancelTag = PublicNewsDetailActivity.class.getSimpleName();

    /**
     * News item read in onCreate. Its title, video id and page URL drive everything shown, so the
     * intent must carry a non-null item.
     */
    ResponseNewsBean.DataBean.ListBean bean;

    AdvancedWebView webView;

    View rootView;

    RelativeLayout rlVideoContainer;
    private AliyunRenderView player;

    ImageView ivCover;
    ImageView ivPlay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicnews_detail);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The key must match the one toThis writes.
        bean = (ResponseNewsBean.DataBean.ListBean) getIntent().getSerializableExtra("INTENT_EXTRA_ENTITY");

        rootView = findViewById(R.id.rootView);
        TextView tvTitle = findViewById(R.id.title_txt);
        tvTitle.setText(bean.newsTitle);


        rlVideoContainer = findViewById(R.id.rl_video_container);
        ivCover = findViewById(R.id.iv_cover);
        ivPlay = findViewById(R.id.iv_play_flag);

        // A null or empty video id hides the whole video area and never creates a player, so
        // player stays null. The null checks in the callback and in onDestroy cover this case.
        if (TextUtils.isEmpty(bean.newsVideoId)) {
            rlVideoContainer.setVisibility(View.GONE);
        } else {
            initPlayView();
        }

        webView = findViewById(R.id.wv_content);
        webView.loadUrl(bean.newsUrl);

        initListener();
    }

    private void initPlayView() {
        player = new AliyunRenderView(this);
        // 画面放在视频区的最底层，封面和播放标记盖在上面
        rlVideoContainer.addView(player, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        requestPlayAuth();
    }

    private void requestPlayAuth() {

        // The URL is the base play-auth URL followed by the video id, then the dealer id as a
        // query parameter. The tag is what onDestroy cancels by.
        Kalle.get(KalleHttpRequest.PlayAuthUrl + bean.newsVideoId + "&dealerId=" + KalleHttpRequest.dealerId)
                .tag(cancelTag)
                .perform(new Callback<String, Object>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResponse(SimpleResponse<String, Object> response) {
                        // Every failure ends in onException, so the user sees one toast for all of
                        // them. This covers a missing or failed response, an empty body, a reply
                        // that parses to null, a status other than "200", an empty videos list and
                        // an empty PlayAuth.
                        if (response != null && response.isSucceed()) {

                            String resultJson = response.succeed();

                            if (TextUtils.isEmpty(resultJson)) {
                                onException(new Exception());
                            } else {
                                PlayAuthTokensBean tokenBean = GsonWrapper.instanceOf().parseJson(resultJson, PlayAuthTokensBean.class);
                                // statusCode is compared as the string "200", and only the first
                                // entry of videos is used.
                                if (tokenBean != null
                                        && "200".equals(tokenBean.statusCode)
                                        && tokenBean.videos.size() > 0) {
                                    PlayAuthTokensBean.VideosBean videoBean = tokenBean.videos.get(0);
                                    if (TextUtils.isEmpty(videoBean.PlayAuth)) {
                                        onException(new Exception());
                                    } else {
                                        // The cover is loaded only after a non-empty credential
                                        // arrives, with a white placeholder while Glide fetches
                                        // it.
                                        Glide.with(PublicNewsDetailActivity.this).load(videoBean.CoverURL).placeholder(R.drawable.shape_white).into(ivCover);

                                        // Playback setup is skipped when there is no player, and
                                        // in that case only the cover is set.
                                        if (player != null) {
                                            //设置是否开启准备好后自动播放
                                            player.setAutoPlay(true);

                                            // The credential pairs PlayAuth with the ID from the
                                            // same videos entry. prepare then loads it, and
                                            // because auto-play was set just above, playback
                                            // begins without a tap.
                                            VidAuth vidAuth = new VidAuth();
                                            vidAuth.setPlayAuth(videoBean.PlayAuth);
                                            vidAuth.setVid(videoBean.ID);
                                            player.setDataSource(vidAuth);
                                            player.prepare();
                                        }
                                    }
                                } else {
                                    onException(new Exception());
                                }
                            }
                        } else {
                            onException(new Exception());
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        ToastUtils.show("视频凭证获取失败，请稍后再试并联系客服。");
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onEnd() {

                    }
                });
    }

    private void initListener() {

        // The tap does not start playback. The player is already preparing with auto-play, so the
        // tap only uncovers it by hiding the icon and cover.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivPlay != null) {
                    ivPlay.setVisibility(View.GONE);
                }
                if (ivCover != null) {
                    ivCover.setVisibility(View.GONE);
                }
            }
        });

        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();

        // Called with false on resume and with true on pause and destroy, so the call follows
        // whether the page is in front.
        MediaUtils.muteAudioFocus(this, false);
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();

        MediaUtils.muteAudioFocus(this, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            webView.setVisibility(View.VISIBLE);
            findViewById(R.id.title_root).setVisibility(View.VISIBLE);
            findViewById(R.id.view_status).setVisibility(View.VISIBLE);
        } else {//横屏
            webView.setVisibility(View.GONE);
            findViewById(R.id.title_root).setVisibility(View.GONE);
            findViewById(R.id.view_status).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The player field is cleared after release, so later code does not reach the released
        // instance.
        webView.onDestroy();
        // A play auth still on its way is dropped with the page.
        KalleHttpRequest.cancle(cancelTag);
        if (player!=null) {
            player.release();
            player = null;
        }

        MediaUtils.muteAudioFocus(this, true);

        super.onDestroy();
    }

    /**
     * Starts this screen from any Context, storing the item under the extra key that onCreate
     * reads back.
     */
    public static void toThis(Context mContext, ResponseNewsBean.DataBean.ListBean dataBean) {
        Intent i = new Intent(mContext, PublicNewsDetailActivity.class);
        i.putExtra("INTENT_EXTRA_ENTITY", dataBean);
        mContext.startActivity(i);
    }
}
