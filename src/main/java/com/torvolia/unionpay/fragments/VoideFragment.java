/*
 * Shows a selectable list of video links for one link type above a single GSYVideo player.
 * getViodeData fetches the list over HTTP, fills two parallel lists (entity records and
 * bullet-prefixed display strings), then selects and starts the first item. A row click later
 * selects, sets up and starts another item. Each start also reports a play for the chosen video
 * id. initVideo must run before startVoide, because it binds the URL and creates the
 * OrientationUtils that the rotation, lock and fullscreen callbacks read.
 */
package com.torvolia.unionpay.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.HelpDataEntity;
import com.torvolia.unionpay.adapter.HelpPopAdapter;
import com.torvolia.unionpay.coremodel.base.BaseFragment;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoideFragment extends BaseFragment {
    private HelpPopAdapter mAdapter;
    /**
     * Filled in the same loop as mVideoList. A clicked row position is used directly as an index
     * here, which relies on both lists growing together.
     */
    private ArrayList<HelpDataEntity> mVoideDatas = new ArrayList<>();
    private ArrayList<String> mVideoList = new ArrayList<>();
    /**
     * Initial highlighted row passed to the adapter; later code reads the adapter's own value
     * instead.
     */
    private int selectPosition = 0;
    RecyclerView rv;
    TextView tvTitle;
    StandardGSYVideoPlayer playerVideo;
    private OrientationUtils orientationUtils;
    private String type;
    /**
     * Set by StudyFragment after it first requests this page's list, so the fetch happens once.
     * The lists are never cleared here, so a repeated fetch would append to the existing entries.
     */
    public boolean isVoide = false;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Needs rv and tvTitle to be bound already, so it is called from onCreateView after the
     * findViewById calls.
     */
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        mAdapter = new HelpPopAdapter(getActivity(), mVideoList, selectPosition);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new HelpPopAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                mAdapter.setSelectPosition(position);
                tvTitle.setText(mVoideDatas.get(position).getTitle());
                // Releasing all videos first stops the previous item before the player is set up
                // with the new URL; startVoide then records the play and starts playback.
                GSYVideoManager.releaseAllVideos();
                initVideo(mVoideDatas.get(position).getUrl(), mVoideDatas.get(position).getTitle());
                startVoide();
            }

        });
    }

    /**
     * Shows the loading dialog and sends a GET with link group 6 and the given link type. Every
     * callback path hides the dialog again, and onError also toasts its second message string.
     */
    public void getViodeData(String type) {
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("linkGroupId", "6");
        params.put("linkType", type);
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-common/api/common/link/getFaqList",
                params, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                        hideLoadingDialog();
                        // A response without "data" adds nothing and leaves the player idle.
                        // Parsing failures are only printed, and any entries added before the
                        // failure are kept.
                        if (jsonObject.has("data")) {
                            try {
                                JSONArray array = jsonObject.optJSONArray("data");
                                for (int index = 0; index < array.length(); index++) {
                                    HelpDataEntity entity = new HelpDataEntity();
                                    JSONObject object = array.optJSONObject(index);
                                    String string = object.optString("title");
                                    String url = object.optString("url");
                                    entity.setId(object.optString("id"));
                                    entity.setTitle(string);
                                    entity.setUrl(url);
                                    mVoideDatas.add(entity);
                                    // The bullet and spaces are added only to the display string;
                                    // the entity keeps the plain title shown in tvTitle.
                                    mVideoList.add("•    " + string);
                                }
                                // With at least one entry, the first item is selected and started
                                // automatically; with none, the title and player are left
                                // unchanged.
                                if (mVoideDatas.size() != 0) {
                                    tvTitle.setText(mVoideDatas.get(0).getTitle());
                                    initVideo(mVoideDatas.get(0).getUrl(), mVoideDatas.get(0).getTitle());
                                    mAdapter.setSelectPosition(0);
                                    GSYVideoManager.releaseAllVideos();
                                    startVoide();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(String s, String s1) {
                        hideLoadingDialog();
                        ToastUtil.TextToast(getActivity(), s1);
                    }
                });
    }


    @Override
    protected View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here with findViewById, not through initViews, which returns null in
        // this class.
        View root = inflater.inflate(R.layout.fragment_voide, container, false);
        rv = (RecyclerView) root.findViewById(R.id.rv);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        playerVideo = (StandardGSYVideoPlayer) root.findViewById(R.id.player_video);
        initView();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // GSYVideoManager is shared by every instance, so this pauses whichever video is current.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players and detaches the orientation listener created by the latest
        // initVideo call.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);  //解除绑定
    }

    /**
     * Replaces the OrientationUtils on each call, releasing the previous listener first so only
     * the newest one follows device rotation. The callbacks below read the field when they fire,
     * so they act on whichever instance is current.
     */
    public void initVideo(String url, String name) {
        playerVideo.setUp(url, true, name);
        //增加title
        playerVideo.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        playerVideo.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        playerVideo.getFullscreenButton().setVisibility(View.VISIBLE);
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(getActivity(), playerVideo);
        //初始不可滑动
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (null != orientationUtils) {
                            // Returning from fullscreen restores portrait orientation.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the screen is locked, rotation is disabled; unlocking re-enables it.
                if (null != orientationUtils) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(playerVideo);
        //设置全屏按键功能
        playerVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            // Replaces the player's default fullscreen handling: OrientationUtils switches
            // orientation first, then the player enters window fullscreen.
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                playerVideo.startWindowFullscreen(getActivity(), true, true);
            }
        });
    }

    /**
     * Fire-and-forget report of one play for the given video id. Success and failure are ignored,
     * and only onError shows a toast.
     */
    private void saveStateData(String id) {
        RequestParams params = new RequestParams();
        params.put("videoId", id);
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-admin/upload/saveClickTimes",
                params, new AppHttpCallBack() {

                    @Override
                    public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {

                    }

                    @Override
                    public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {

                    }

                    @Override
                    public void onError(String s, String s1) {
                        ToastUtil.TextToast(getActivity(), s1);
                    }
                });
    }

    /**
     * Reports only when the adapter's selected position indexes an existing entry. For example,
     * with an empty list, position 0 fails the size check and nothing is sent, yet startPlayLogic
     * still runs on the player's current setup.
     */
    public void startVoide() {
        int position = mAdapter.getSelectPosition();
        if (position >= 0 && position < mVoideDatas.size()) {
            saveStateData(mVoideDatas.get(position).getId());
        }
        playerVideo.startPlayLogic();
    }

}
