/*
 * Shows a help screen with two collapsible lists: a fixed list of usage topics whose answer texts
 * appear in a content list, and a list of help videos loaded from the server that play in an
 * embedded GSY video player. Tapping a topic scrolls the content to the matching answer and hides
 * the player. Tapping a video hides the content, starts playback and reports the click to the
 * server. Both lists depend on index alignment: topic titles with answer texts, and video entries
 * with their display titles.
 */
package com.torvolia.unionpay.mainv1.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.HelpDataEntity;
import com.torvolia.unionpay.adapter.HelpPopAdapter;
import com.torvolia.unionpay.adapter.HelpPopContentAdapter;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentHelpBinding;
import com.loopj.android.http.RequestParams;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpFragment extends DataBindingFragment<FragmentHelpBinding> {

	/**
	 * Becomes true only once a video has been prepared, and onDestroy releases the player only in
	 * that case.
	 */
	private boolean isPlay;
	private OrientationUtils orientationUtils;

	/**
	 * Topic titles, index-aligned with mUseHelpDetails: tapping title i scrolls the content list
	 * to position i, so both lists must keep the same order and length.
	 */
	List<String> data = Arrays.asList("•    注册", "•    授权", "•    订烟", "•    绑卡", "•    支付", "•    “黔彩家”绑卡支付常见问题与解决指引");
	private final List<String> mUseHelpDetails = new ArrayList<>();
	/**
	 * Filled in the same loop as mVideoList, so a position tapped in the video list indexes the
	 * same entry here for its id and URL.
	 */
	private List<HelpDataEntity> mHelpDatas = new ArrayList<>();

	private List<String> mVideoList = new ArrayList<>();
	/**
	 * Expanded or collapsed state of the two sections: the topic list starts expanded and the
	 * video list starts collapsed.
	 */
	private boolean isUseVisable = true;
	private boolean isVideoVisable = false;
	/**
	 * Highlighted topic (the first one at start) and highlighted video (-1 means none). A click on
	 * one list sets the other to -1, so at most one item is highlighted across both lists.
	 */
	private int selectPosition = 0;
	private int selectPositionVideo = -1;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_help, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// The answer texts are filled before initView builds the adapter that shows them. The
		// video request is only sent here, and its handler refreshes the adapter that initView
		// sets on the video list.
		super.onActivityCreated(savedInstanceState);
		initUseHelpDetails();
		getHelpData();
		initView();
	}

	private void initView() {
		// Each header tap flips its flag, shows or hides the list under it, and swaps the arrow
		// icon to match.
		binding.tvUseHelp.setOnClickListener(view -> {
			if (isUseVisable) {
				//折叠
				isUseVisable = false;
				binding.rvUseHelp.setVisibility(View.GONE);
				binding.ivUseHelp.setBackgroundResource(R.mipmap.right_help);
			} else {
				//展开
				isUseVisable = true;
				binding.rvUseHelp.setVisibility(View.VISIBLE);
				binding.ivUseHelp.setBackgroundResource(R.mipmap.bottom_help);
			}
		});

		binding.tvVideoHelp.setOnClickListener(view -> {
			if (isVideoVisable) {
				//折叠
				isVideoVisable = false;
				binding.rvVideoHelp.setVisibility(View.GONE);
				binding.ivVideoHelp.setBackgroundResource(R.mipmap.right_help);
			} else {
				//展开
				isVideoVisable = true;
				binding.rvVideoHelp.setVisibility(View.VISIBLE);
				binding.ivVideoHelp.setBackgroundResource(R.mipmap.bottom_help);
			}
		});

		initRecyclerView(binding.rvUseHelp);
		HelpPopAdapter helpPopAdapter = new HelpPopAdapter(getContext(), data, selectPosition);
		binding.rvUseHelp.setAdapter(helpPopAdapter);

		initRecyclerView(binding.rvContent);
		HelpPopContentAdapter helpPopContentAdapter = new HelpPopContentAdapter(getContext(), mUseHelpDetails, data);
		binding.rvContent.setAdapter(helpPopContentAdapter);

		initRecyclerView(binding.rvVideoHelp);
		HelpPopAdapter helpVideoAdapter = new HelpPopAdapter(getContext(), mVideoList, selectPositionVideo);
		binding.rvVideoHelp.setAdapter(helpVideoAdapter);
		// With the initial -1 this is skipped. It runs only if a video is still selected when
		// initView is reached; it then replays that video and records another click. mHelpDatas
		// must already hold that index.
		if (selectPositionVideo>=0){
			saveStateData(mHelpDatas.get(selectPositionVideo).getId());
			init(mHelpDatas.get(selectPositionVideo).getUrl(),mHelpDatas.get(selectPositionVideo).getTitle());
		}

		helpVideoAdapter.setOnItemClickLitener((view, position) -> {
			// Switches to video mode: moves the highlight to the video, clears the topic
			// highlight, swaps the content list for the player and title, then reports and plays
			// the chosen entry.
			helpVideoAdapter.setSelectPosition(position);
			helpPopAdapter.setSelectPosition(-1);
			binding.playerVideo.setVisibility(View.VISIBLE);
			binding.tvTitle.setVisibility(View.VISIBLE);
			binding.rvContent.setVisibility(View.GONE);
			binding.tvTitle.setText(mVideoList.get(position));
			selectPositionVideo = position;
			selectPosition = -1;
			saveStateData(mHelpDatas.get(position).getId());
			init(mHelpDatas.get(position).getUrl(),mVideoList.get(position));
		});

		helpPopAdapter.setOnItemClickLitener((view, position) -> {
			// Switches back to topic mode: the answer at the same position is scrolled into view,
			// and the player is paused as well as hidden so the audio stops.
			helpPopAdapter.setSelectPosition(position);
			binding.rvContent.scrollToPosition(position);
			helpVideoAdapter.setSelectPosition(-1);
			binding.playerVideo.setVisibility(View.GONE);
			binding.tvTitle.setVisibility(View.GONE);
			binding.rvContent.setVisibility(View.VISIBLE);
			binding.playerVideo.onVideoPause();
			selectPositionVideo = -1;
			selectPosition = position;
		});
	}

	/**
	 * 纵向列表
	 */
	private void initRecyclerView(RecyclerView rv) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rv.setLayoutManager(layoutManager);
	}

	/**
	 * Prepares and starts playback of one URL in the embedded player. It is called again for each
	 * video tapped, and each call creates a new OrientationUtils in place of the previous one.
	 */
	private void init(String url, String title) {
		// Resumes the current player before setUp loads the new URL.
		binding.playerVideo.getCurrentPlayer().onVideoResume(false);
		new GSYVideoHelper(getContext(), binding.playerVideo);
		binding.playerVideo.setUp(url, true, title);

		//隐藏标题
		binding.playerVideo.getTitleTextView().setVisibility(View.GONE);
		//隐藏返回键
		binding.playerVideo.getBackButton().setVisibility(View.GONE);

		// The fullscreen button is hidden here, although a click listener is attached to it
		// further down.
		binding.playerVideo.getFullscreenButton().setVisibility(View.GONE);

		//设置旋转
		orientationUtils = new OrientationUtils(getActivity(), binding.playerVideo);
		// Rotation stays off until onPrepared turns it on, so the screen cannot rotate before the
		// video has loaded.
		orientationUtils.setEnable(false);

		GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
		gsyVideoOption.setIsTouchWiget(true)
				.setRotateViewAuto(false)
				.setLockLand(false)
				.setAutoFullWithSize(true)
				.setShowFullAnimation(true)
				.setNeedLockFull(true)
				.setUrl(url).setCacheWithPlay(false)
				.setVideoAllCallBack(new GSYSampleCallBack() {
					@Override
					public void onPrepared(String url, Object... objects) {
						super.onPrepared(url, objects);
						//开始播放了才能旋转和全屏
						orientationUtils.setEnable(true);
						isPlay = true;
					}

					@Override
					public void onQuitFullscreen(String url, Object... objects) {
						super.onQuitFullscreen(url, objects);
						if (orientationUtils != null)
							orientationUtils.backToProtVideo();
					}
				}).setLockClickListener((view, lock) -> {
					// While the player is locked, orientation tracking is switched off; unlocking
					// switches it back on.
					if (orientationUtils != null)
						orientationUtils.setEnable(!lock);
		}).build(binding.playerVideo);
		binding.playerVideo.getFullscreenButton().setOnClickListener(v ->{
			//直接横屏
			orientationUtils.resolveByClick();
			//第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
			binding.playerVideo.startWindowFullscreen(getContext(), true, true);
		});
		// Playback starts right away, without a separate tap on the play button.
		binding.playerVideo.startPlayLogic();
	}

	@Override
	public void onPause(){
		// Pauses playback when the fragment leaves the foreground, so audio does not go on in the
		// background.
		binding.playerVideo.getCurrentPlayer().onVideoPause();
		super.onPause();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Release is skipped if no video ever reached onPrepared, e.g. when the user only read the
		// text topics.
		if (isPlay){
			binding.playerVideo.getCurrentPlayer().release();
		}

		if(orientationUtils!=null)
			orientationUtils.releaseListener();
	}

	/**
	 * Records a video click on the server as a GET with the video id. All three callbacks are
	 * empty, so the result is ignored and playback does not wait on it.
	 */
	private void saveStateData(String id) {
		//调用接口上传数据
		RequestParams params = new RequestParams();
		params.put("videoId", id);
		AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-admin/upload/saveClickTimes", params, new AppHttpCallBack() {
			@Override
			public void onError(String errorCode, String msg) {

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

			}
		});
	}

	/**
	 * Loads the video list from the server. The two filter values are sent as given. Nothing
	 * changes if the request fails.
	 */
	private void getHelpData() {
		RequestParams params = new RequestParams();
		params.put("linkGroupId", "5");
		params.put("linkType", "1");
		AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-common/api/common/link/getFaqList", params, new AppHttpCallBack() {
			@Override
			public void onError(String errorCode, String msg) {

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// A response without "data" leaves the previous lists and adapter as they were.
				if (response.has("data")) {
					try {
						// If "data" is not an array, optJSONArray returns null. The lists are
						// still cleared, then length() throws, the catch logs it, and the refresh
						// below shows an empty video list.
						JSONArray jsonArray = response.optJSONArray("data");
						mHelpDatas.clear();
						mVideoList.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							HelpDataEntity helpDataEntity = new HelpDataEntity();
							JSONObject jsonObject = jsonArray.optJSONObject(i);
							// optString returns "" for a missing key, so an entry without a URL or
							// id is still added with empty values.
							String title = jsonObject.optString("title");
							String url = jsonObject.optString("url");
							String id = jsonObject.optString("id");
							helpDataEntity.setTitle(title);
							helpDataEntity.setUrl(url);
							helpDataEntity.setId(id);
							// Both lists grow by one in the same step. If a later entry throws,
							// the lists stay the same length, so positions in the two lists still
							// refer to the same entry.
							mHelpDatas.add(helpDataEntity);
							// The bullet prefix matches the style of the fixed topic titles. This
							// text is also used as the player's title when a video is tapped.
							mVideoList.add("•    " + title);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs even after a caught exception, so the list shows whatever entries were
					// parsed before it.
					binding.rvVideoHelp.getAdapter().notifyDataSetChanged();
				}
			}
		});
	}

	private void initUseHelpDetails() {
		// Cleared first so that a repeated call replaces the texts instead of adding duplicates.
		// The six texts below follow the order of the six titles in data.
		mUseHelpDetails.clear();
		mUseHelpDetails.add("1、客户注册时候未收到验证码\n   （1）、让客户检查短信信箱是否已满，删除一两条短信后试一试。\n   （2）、检查手机号是否正确。\n2、网络不给力，请检查网络状态后重试。\n   （1）、请打开4G或者WIFI，保证网络畅通。\n   （2）、苹果手机若网络正常，还是显示此问题，请用户打开[设置-蜂窝移动网络-使用无线局域网与蜂窝移动的应用-黔彩家-无线局域网与蜂窝移动数据]。\n");
		mUseHelpDetails.add("1、授权出现了问题[用户名或密码不正确]，请稍后再试。\n   请确认用户名或者密码的正确性。\n2、授权出现了问题，请稍后再试。\n   检查是否连接网络，请打开4G网或者WIFI。\n3、当前新商盟已经授权。\n   让客户关闭“黔彩家”进程，然后打开，点击“采购”查看是否已经授权。\n4、授权出现了问题[当前用户状态无效]，请稍后再试。\n   请立即联系客户经理，查看新商盟用户状态。\n");
		mUseHelpDetails.add("1、获取限量信息失败，请重新获取。\n     再点击一下烟品，重新获取限量。\n2、非订烟期不能订烟\n     查询客户的订烟时间是多少，可以询问零售户的新商盟账号和密码后在新商盟查询。\n3、提交订单失败，非异型烟不为5的倍数。\n   询问客户非异型烟是否为5的倍数，否则让客户把非异性烟加为5的倍数。\n4、当期订单已存在，请退出后再次尝试\n    让客户关闭“黔彩家”进程，重新打开，点击“待支付”订单，查看订单是否已经存在或支付成功。\n");
		mUseHelpDetails.add("1、你的资料需要进一步完善，请联系您的客户经理或小云。\n    提供烟证号给到客户经理，有客户经理上报名单们，由远航信达运维人员批量进行维护\n2、查无此客户信息\n    打开黔彩家，点击“我的”-新商盟授权-取消授权，然后重新授权绑卡，若点开新增银行卡还是出现“查无此客户信息”或“网络异常”提示，让我们的运维人员对此商户号进行维护，重新授权即可。\n3、绑卡时提示“信息输入错误或银行未预留手机号”怎么办？\n工商银行：在银行柜台维护个人基本信息，保证身份证和手机号的准确。\n建设银行：开个“个人网上银行”和检查预留手机号是否正确。\n农村信用合作社：开通“个人客户信息维护”和“无卡快捷支付”业务。\n邮储银行：开通“无卡快捷支付业务”。\n其他银行：在银行检查预留手机号是否正确。\n4、绑定失败，你的银行卡暂不支持在线支付业务\n    银行暂时不支持该银行卡做在线支付业务，请更改其他银行卡。\n5、银行卡未开通认证支付[1000057]\n    可以尝试在银联官网开通在线支付业务或到柜台开通无卡支付业务（https://online.unionpay.com/portal/open/init.do?entry=open）。\n6、输入卡号无效，请确认后输入[1000014]\n    检查输入的银行卡号是否正确，若正确，这张卡已被更换注销，请更换一张银行卡。\n7、验证码错误或重复使用\n    重新获取验证码，并且输入正确。\n8、银行卡信息不正确\n    让商户检查姓名以及身份证号是否输入正确。\n");
		mUseHelpDetails.add("1、卡上余额不足\n    让商户确认银行卡余额是否够此次订单的金额。\n\n\n2、发卡行交易受限，详情请咨询你的发卡行【100061】\n    由于发卡方限额或者客户自己设定的限额导致。此银行卡暂不支持该业务。建议客户换其他支持的银行卡支付。\n3、绑定关系检查失败【6151200】\n    请后台维护人员重新维护下正确的收单行，并让商户在“银行卡”里面解绑银行卡后再次绑定即可\n4、该订单当前状态不能支付\n    有可能客户已支付成功或者已过了支付时间无法支付。让客户到“待支付”订单中查看本期订单是否支付成功。若还未支付成功。让其联系其片区客户经理\n5、输入的身份证或手机号不正确，请到银行柜台核对\n    让客户解绑以后重新绑卡支付一次。若还未成功。请换卡支付\n6、重复交易\n    当前交易次数过于频繁，让客户30到60分钟以后再支付试试\n7、该订单被锁定，请联系黔小彩\n    询问客户的交易环境，若PC端交易，进入新商盟点支付校验后解锁。若微信端支付，进入微信端点支付校验后解锁\n8、此卡未开通认证支付，请到银行开通或更换使用其他银行卡\n    可以尝试在银联官网开通在线支付业务或到柜台开通无卡支付业务（https://online.unionpay.com/portal/open/init.do?entry=open）。\n9、该订单正在支付，请稍后\n    客户支付操作频繁。请到“卷烟订单”查看本期订单，若支付成功则告诉客户频率太快。若未支付成功，请客户稍后重试\n10、不能重复提交订单，请稍后重试\n    客户支付操作频繁。请到“卷烟订单”查看本期订单，若支付成功则告诉客户频率太快。若未支付成功，请客户稍后重试\n11、该订单状态不能修改或者删除\n   支付失败后需要解锁并且等待30分钟后才可以修改和删除该订单\n12、密码输入次数超限[1000075]\n    该卡的密码通过其他方式输错密码被锁定，需要到银行进行解锁密码。\n13、输入的密码、有效期或cvn2有误，交易失败[1000054]\n    请检查确定输入的有效期或cvn2是否正确。\n");
		mUseHelpDetails.add("“黔彩家”APP是烟草实现网上“自主订货、自主结算”的重要利器，支持使用市面大多数银行卡进行货款结算。 在客户首次使用时需要绑定至少一张银行卡，进行结算。我们支持的银行卡列表如下，后期会不断有更多银行加入支持列表，敬请期待\n储蓄卡：\t\t\n银行\t限额\t\n农业银行\t20万\t\n交通银行\t5万\t\n建设银行\t10万\t\n中国银行\t20万\t\n贵州农村信用社\t20万\t\n贵阳银行\t20万\t\n贵州银行\t20万\t\n工商银行\t5万\t\n邮储银行\t5万\t\n浦发银行\t5万\t\n光大银行\t5万\t\n招商银行\t5万\t\n中信银行\t5万\t\n兴业银行\t5万\t\n以下是在绑定银行卡及结算过程中常见的问题及解决方法，供大家参考。\n注：农行收单的客户使用农行卡支付，支付限额为20万；农信社收单的客户使用农信卡支付，支付限额为20万；\n一、我使用的是“农业银行”：\n1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n答：首先请您核对信息是否输入正确，如果信息无误，请持卡人本人带身份证及银行卡到银行办理“基本资料预留手机号业务”。办理成功再尝试即可。\n2、我绑卡成功了，但支付时提醒我“此卡暂不支持该交易，请更换银行卡”\n答：农业银行信用卡暂不支持结算货款，请您重新绑定一张银行卡结算。\n二、我使用的是“建设银行”：\n1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n答：请持卡人本人带身份证及银行卡到银行办理“无卡快捷支付”和“预留无卡快捷支付的手机号”两项业务。\n注意：需要提醒银行柜员，此业务中的手机号要与“基本资料手机号”一致。\n2、信用卡绑卡时提示“交易失败，详情请咨询您的发卡行”怎么办？\n答：您的信用卡没有激活，或者您的银行系统升级导致不能使用，请致电您的银行查询，如果仍然不能使用，请更换其他银行卡使用。\n三、我使用的是“交通银行”：\n暂时未遇到错误提示，如果有“信息输入有误或银行未预留手机号”提示，是因为您的手机号更换，银行未修改，请持卡人本人带身份证及银行卡到银行办理“预留手机号”业务即可。\n四、我使用的是“中国银行”：\n1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n答：请持卡人本人带身份证及银行卡到银行办理“证件地址编号的预留手机号”业务（代号06004），“核心手机号”业务（代号67501），两者都要开通\n五、我使用的是“贵州农村信用社”：\n1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n答：请持卡人本人带身份证及银行卡到银行办理“基本资料的预留手机号”、“无卡快捷支付预留手机号”。\n2、“此卡未开通认证支付，请到银行开通或更换使用其他银行卡”\n第一步：用电脑到银联官网开通“认证支付”业务，再次尝试\n开通位置：银联官网-“持卡人服务”-“产品”-“在线支付”-“立即开通在线支付”。或者通过以下链接开通：https://online.unionpay.com/portal/open/init.do?entry=open \n第二步：如果第一步操作后仍然失败，请持卡人本人带身份证及银行卡到银行办理“无卡快捷支付”业务即可。\n3、极少数情况下，办理了这两项业务也无法成功绑卡，请更换其他银行卡\n4、如果出现绑卡成功，但支付不成功，请更换其他银行卡\n六、我使用的是“贵阳银行”：\n1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n答：请持卡人本人带身份证及银行卡到银行办理“预留手机号”业务，并请柜台确认“身份证信息”是否有误。\n2、极少数信用卡支付成功过，下次支付时提示我“不支持该卡”怎么办？\n答：请致电查询卡状态是否正常，如果状态正常却无法使用，请更换其他银行卡\n3、极少数信用卡支付时提示我“输入的密码、有效期或CVN2有误，交易失败”怎么办？\n答：请致电银行核实是否在其他地方输入密码错误过，银行出于安全考虑，限制了部分交易，请银行解除限制，如果仍然不可以支付，请更换其他银行卡\n七、我使用的是“贵州银行”：\n1、如果出现绑卡成功，但支付时不成功，怎么办？\n答：用电脑到银联官网开通“认证支付”业务，再次尝试\n开通位置：银联官网-“持卡人服务”-“产品”-“在线支付”-“立即开通在线支付”。或者通过以下链接开通：https://online.unionpay.com/portal/open/init.do?entry=open\n八、我使用的是“工商银行”：\n1、绑卡时提示我“信息输入有误或银行未预留手机号”怎么办？\n答：请持卡人本人带身份证及银行卡到银行办理“修改预留手机号” 业务（代号4204） 。\n注意：一般银行工作人员会让客户去终端办理，但是终端很多会显示已经预留，但仍然需要重复办理一次，或者去柜台重新办理一次。原因疑似手机预留号分认证过的和没有认证过的。\n九、我使用的是“邮储银行”：\n1、邮政储蓄卡是少有的需要开通“认证支付”业务的储蓄卡\n请用电脑到银联官网开通“认证支付”业务，再次尝试\n开通位置：银联官网-“持卡人服务”-“产品”-“在线支付”-“立即开通在线支付”。或者通过以下链接开通：https://online.unionpay.com/portal/open/init.do?entry=open\n2、绑卡成功，但支付时出现“该卡未开通认证支付”，请参考以上第二点操作，如果仍然失败，请更换银行卡\n");
	}
}
