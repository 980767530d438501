/*
 * Settings tab: a single-column list built from Custom_Enums.Set_Enity, plus a button that exits
 * the app. Each row is chosen by position, and tapping the row or its icon opens the same
 * destination: feedback, go_new, two web pages, two YYSDK screens or Set_main. Web pages go
 * through Jump_web, which opens WebViewActivity with a title and a URL built from ADSDK.HOST and
 * ADSDK.appFlag.
 */
package com.raltenia.ycimagehover.Page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.raltenia.ycimagehover.AD.ADSDK;
import com.raltenia.ycimagehover.Enity.Custom_Enums;
import com.raltenia.ycimagehover.Handle.HandleFunction01;
import com.raltenia.ycimagehover.ImageHoverApplication;
import com.raltenia.ycimagehover.Page.Set_Page.Set_main;
import com.raltenia.ycimagehover.R;
import com.raltenia.ycimagehover.WebViewActivity;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class Set	 extends Fragment implements View.OnClickListener {
	private RecyclerView mSetItems;
	private Button mSetB1;


	private GridLayoutManager mLayoutManager;
	private List<Chu_Recyle01> list;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the layout's root size parameters from the container are not
		// applied.
		return inflater.inflate(R.layout.set, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init looks views up through the activity, so it runs after onCreateView has produced the
		// layout.
		init();

	}

	private void init() {
		// Looked up in the activity's view hierarchy rather than in the fragment's own view.
		mSetItems = getActivity().findViewById(R.id.set_items);
		mSetB1 = getActivity().findViewById(R.id.set_b1);
		mSetB1.setOnClickListener(this);
		//一种是GridLayoutManager 网格布局
		// One span, so the grid shows a single vertical column.
		mLayoutManager = new GridLayoutManager(getContext(), 1);
		mSetItems.setLayoutManager(mLayoutManager);

		int color = getResources().getColor(R.color.chu_line);
		// 默认样式的分割线
		DefaultItemDecoration decor = new DefaultItemDecoration(
				color, 5, 20, 99);
		mSetItems.addItemDecoration(decor);

		// One row per enum constant in declaration order, each with the constant's image and text,
		// the set_go arrow and an empty fourth text. The click positions below follow this order.
		list = Arrays.asList(Custom_Enums.Set_Enity.values())
				.stream()
				.map(t -> new Chu_Recyle01(t.getImgs(), com.chu.mylibrary.R.drawable.set_go, t.getT1(), ""))
				.collect(Collectors.toList());

		Chu_Recyle_Adapter01 mAdapter = new Chu_Recyle_Adapter01(getContext(), list, true, R.drawable.bianhua01);
		mAdapter.set_linsize(45);
		mAdapter.textcolor(Color.parseColor("#c8845f"), Color.parseColor("#c8845f"));
		mSetItems.setAdapter(mAdapter);

		mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
			@Override
			public void click(int position) {
				// Positions 0 to 6 map to destinations; any other position does nothing.
				switch (position) {
					case 0:
						HandleFunction01.feedback(getActivity());
						break;
					case 1:
						HandleFunction01.go_new(getActivity());
						break;
					case 2:
						// The URL is HOST, then "/", then appFlag, then "/private.html"; position
						// 3 uses "/server.html".
						Jump_web(getActivity(), "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
						break;
					case 3:
						Jump_web(getActivity(), "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
						break;
					case 4:
						YYSDK.getInstance().jumpShareList(getActivity());
						break;
					case 5:
						YYSDK.getInstance().jumpShareSDK(getActivity());
						break;
					case 6:
						HandleFunction01.Jump_Common(getActivity(), Set_main.class);
						break;
				}
			}

			@Override
			public void longclick() {
				// A long press reloads the same list with both flags false.
				mAdapter.setData(list, false, false);
			}

			@Override
			public void checkclick(boolean ischeck, int pos) {

			}
		});

		// Icon taps repeat the row switch exactly, so both switches must change together when rows
		// are added or reordered.
		mAdapter.setImgClick(new Chu_Recyle_Adapter01.OnChu_Recyle01ImgListner() {
			@Override
			public void click(int position) {
				switch (position) {
					case 0:
						HandleFunction01.feedback(getActivity());
						break;
					case 1:
						HandleFunction01.go_new(getActivity());
						break;
					case 2:
						Jump_web(getActivity(), "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
						break;
					case 3:
						Jump_web(getActivity(), "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
						break;
					case 4:
						YYSDK.getInstance().jumpShareList(getActivity());
						break;
					case 5:
						YYSDK.getInstance().jumpShareSDK(getActivity());
						break;
					case 6:
						HandleFunction01.Jump_Common(getActivity(), Set_main.class);
						break;
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.set_b1:
				// The exit button hands shutdown to the application object.
				ImageHoverApplication.getInstance().exit();
				break;
		}
	}

	/**
	 * con only builds the intent; the fragment's own startActivity launches it, so the fragment
	 * must be attached.
	 */
	private void Jump_web(Context con, String t, String h5) {
		Intent intent = new Intent(con, WebViewActivity.class);
		intent.putExtra("title", t);
		intent.putExtra("url", h5);
		startActivity(intent);
	}


}
