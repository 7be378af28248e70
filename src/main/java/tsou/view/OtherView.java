/*
 * Builds a pager page that inflates other_layout, sizes its sections against a 640-wide design
 * through UIResize, and starts loading an ad carousel. When channel data arrives, onDataAttached
 * fills two grids: the first ten channels in a five-column grid, and the first six children of the
 * channel at index 10 in a six-column grid. Each cell shows a channel logo, and tapping it opens
 * that channel's list screen through Skip. onDataAttached writes into containers found in
 * initView, so initView must run first. The other adapter classes follow the same holder-and-click
 * pattern but fix their own sizes, images or item mappings.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.xingfuzhoushan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.util.Utils;
import tsou.lib.view.PagerView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;

import zmj.view.MyImageView;

public class OtherView extends PagerView {
	private MyGridView gridview1, gridview2, gridview3;

	private GridAdapter0 gridAdapter0;
	private GridAdapter4 gridAdapter4;
	private GridAdapter5 gridAdapter5;
	/**
	 * Holds the full result list from onDataAttached; GridAdapter4 and GridAdapter5 read from it
	 * whenever getItem is called, so they need it to be set before they bind or handle a click.
	 */
	private List<ChannelBean> channelBeans;
	private ADLayout adLayout;
	/**
	 * Containers that onDataAttached adds its inflated grids to; they are found once in initView.
	 */
	private LinearLayout linear_gridview1, linear_gridview2, linear_gridview3;
	private ImageView banner;
	private LinearLayout second_bg;
	private ImageView left;
	private ImageView right;

	public OtherView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_layout, null);
		adLayout = (ADLayout) mContainer
				.findViewById(R.id.adLayout);

		linear_gridview1 = (LinearLayout) mContainer.findViewById(R.id.linear1);
		// Passes design dimensions (640 wide by 344 high) to UIResize; the other sections below
		// use the same 640 design width with their own heights.
		UIResize.setLinearResizeUINew2(linear_gridview1, 640, 344);
		linear_gridview2 = (LinearLayout) mContainer.findViewById(R.id.linear2);
		UIResize.setLinearResizeUINew2(linear_gridview2, 640, 218);
		banner = (ImageView) mContainer.findViewById(R.id.banner);
		UIResize.setLinearResizeUINew2(banner, 640, 106);
		second_bg = (LinearLayout) mContainer.findViewById(R.id.second_bg);
		UIResize.setLinearResizeUINew2(second_bg, 640, 680);
		// typeAD declares Exception, so any failure while starting the ad task is caught and
		// printed here instead of aborting initView.
		try {
			typeAD();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData(){

    }
	
	/**
	 * Hands adLayout to the shared async task to load ads and returns adLayout at once, before any
	 * result arrives; auto-scroll and newPointShow only start in the callback when the load
	 * reports SUCCESS, so a failed load leaves the carousel static.
	 */
	public View typeAD() throws Exception {
		mCommonAsyncTask.taskInitAD(adLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> result, Async.LoadedFrom from) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							adLayout.openAutoScroll();
							adLayout.newPointShow();
						}

					}
				});
		return adLayout;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		// Unchecked cast: the result list is assumed to hold ChannelBean items. The reads below
		// require at least 11 entries (get(10) and subList(0, 10)), otherwise an
		// IndexOutOfBoundsException is thrown.
		channelBeans = (List<ChannelBean>) result.list;
		ChannelBean cb1 = channelBeans.get(10);
		// The children of the channel at index 10 feed the second grid and must number at least
		// six, because subList(0, 6) below throws on fewer.
		List<ChannelBean> cb1s = cb1.getSon();

		View view1 = View.inflate(mContext,
				R.layout.multi_recommend_item0, null);
		
		MyGridView myGridView1 = (MyGridView) view1
				.findViewById(R.id.gv_normal);
		// A BitmapDrawable with no bitmap draws nothing, so pressed or selected cells show no
		// selector highlight.
		myGridView1.setSelector(new BitmapDrawable(mContext.getResources()));
		// subList(0, 10) gives entries 0 to 9, which the five columns lay out as two rows of five.
		myGridView1.setAdapter(new GridAdapter1(mContext, channelBeans.subList(
				0, 10)));
		myGridView1.setNumColumns(5);
		linear_gridview1.addView(view1);
		
		View view2 = View.inflate(mContext,
				R.layout.multi_recommend_item0, null);
		MyGridView myGridView2 = (MyGridView) view2
				.findViewById(R.id.gv_normal);
		myGridView2.setSelector(new BitmapDrawable(mContext.getResources()));
		myGridView2.setAdapter(new GridAdapter2(mContext, cb1s.subList(0, 6)));
		// Six columns for six items puts all the child channels in a single row.
		myGridView2.setNumColumns(6);
		linear_gridview2.addView(view2);
			
	}

	/**
	 * Caches the child views of an inflated cell on its tag, so a recycled convertView skips
	 * findViewById. Single-image adapters use imageView, while GridAdapter0 fills image1 to
	 * image6.
	 */
	class HolderView {
		LinearLayout bg_box;
		MyImageView imageView;
		MyImageView image1;
		MyImageView image2;
		MyImageView image3;
		MyImageView image4;
		MyImageView image5;
		MyImageView image6;
		TextView tvView1;
		TextView tvView2;

	}

	@Override
	public void onClick(View v) {
		// Expects the clicked view's tag to hold a ChannelBean; any other tag fails the cast.
		ChannelBean bean = (ChannelBean) v.getTag();
		new Skip(mContext).skipToListActivity(bean);
	}

	/**
	 * Generic logo grid whose image height is a fixed pixel value passed in by the caller.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter(Context context, List<T> list, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (MyImageView) convertView
						.findViewById(R.id.item_image);
				ViewGroup.LayoutParams params = holder.imageView
						.getLayoutParams();
				// Height is applied only when a cell is first inflated; recycled cells keep the
				// params they already have.
				params.height = height;
				holder.imageView.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			holder.imageView.setImageURL(getItem(position)
					.getLogo());

			// A fresh listener is set on every bind because position is captured; reusing the old
			// listener on a recycled cell would open the channel it showed before.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}

	}

	/**
	 * Reports a count of 1, so the grid shows a single cell that holds six images drawn from list
	 * entries 0 to 5; the list must hold at least six channels. getItem is only asked for position
	 * 0.
	 */
	public class GridAdapter0 extends BaseAdapter {
		private LayoutInflater inflater;
		private List<ChannelBean> list;
		private Context context;

		public GridAdapter0(Context context, List<ChannelBean> list) {
			inflater = LayoutInflater.from(context);
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item2, null);
				holder.image1 = (MyImageView) convertView
						.findViewById(R.id.image1);
				holder.image2 = (MyImageView) convertView
						.findViewById(R.id.image2);
				holder.image3 = (MyImageView) convertView
						.findViewById(R.id.image3);
				holder.image4 = (MyImageView) convertView
						.findViewById(R.id.image4);
				holder.image5 = (MyImageView) convertView
						.findViewById(R.id.image5);
				holder.image6 = (MyImageView) convertView
						.findViewById(R.id.image6);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			holder.image1.setImageURL(this.list.get(0).getLogo());
			holder.image2.setImageURL(this.list.get(1).getLogo());
			holder.image3.setImageURL(this.list.get(2).getLogo());
			holder.image4.setImageURL(this.list.get(3).getLogo());
			holder.image5.setImageURL(this.list.get(4).getLogo());
			holder.image6.setImageURL(this.list.get(5).getLogo());

			// Each of the six images gets its own design size (for example 306 by 153 for image1),
			// reapplied on every bind.
			UIResize.setLinearResizeUINew2(holder.image1, 306, 153);
			UIResize.setLinearResizeUINew2(holder.image6, 306, 151);
			UIResize.setLinearResizeUINew2(holder.image2, 152, 153);
			UIResize.setLinearResizeUINew2(holder.image3, 147, 153);
			UIResize.setLinearResizeUINew2(holder.image4, 147, 151);
			UIResize.setLinearResizeUINew2(holder.image5, 152, 151);

			// Each image opens a fixed list index (image1 opens entry 0 through image6 opening
			// entry 5), whatever position this cell is bound to.
			holder.image1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = GridAdapter0.this.list.get(0);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			holder.image2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = GridAdapter0.this.list.get(1);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			holder.image3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = GridAdapter0.this.list.get(2);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			holder.image4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = GridAdapter0.this.list.get(3);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			holder.image5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = GridAdapter0.this.list.get(4);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			holder.image6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = GridAdapter0.this.list.get(5);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}

	}



	/**
	 * Logo grid used for the first ten channels; every cell is sized to a 128 by 150 design size.
	 */
	public class GridAdapter1<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter1(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (MyImageView) convertView
						.findViewById(R.id.item_image);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			holder.imageView.setImageURL(getItem(position)
					.getLogo());
			// Resizing runs on every bind, so recycled cells are resized again as well.
			UIResize.setLinearResizeUINew2(holder.imageView, 128, 150);

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}

	}

	/**
	 * Logo grid used for the six child channels, with cells sized to a 106 by 138 design size on
	 * every bind.
	 */
	public class GridAdapter2<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter2(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (MyImageView) convertView
						.findViewById(R.id.item_image);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			holder.imageView.setImageURL(getItem(position)
					.getLogo());
			UIResize.setLinearResizeUINew2(holder.imageView, 106, 138);

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}

	}

	/**
	 * Logo grid whose cells are sized to 213 by 168 with a top margin of 10, applied once when the
	 * cell is inflated; the height argument is stored but not used for this sizing.
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;

		public GridAdapter3(Context context, List<T> list, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (MyImageView) convertView
						.findViewById(R.id.item_image);
				// The margin cast needs item_image's parent in multi_item to be a LinearLayout,
				// since the layout params type follows the parent; any other parent throws
				// ClassCastException.
				UIResize.setLinearResizeUINew2(holder.imageView, 213, 168);
				((LinearLayout.LayoutParams) holder.imageView.getLayoutParams()).setMargins(
						0, 10, 0, 0);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			holder.imageView.setImageURL(getItem(position)
					.getLogo());

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}

	}

	/**
	 * Single-cell grid that shows a local drawable and maps its one position to channelBeans index
	 * 4.
	 */
	public class GridAdapter4 extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private int[] imageResIds = { R.drawable.classify5};

		public GridAdapter4(Context context) {
			inflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public ChannelBean getItem(int position) {
			// subList(4, 5).get(0) is channelBeans.get(4); channelBeans needs at least five
			// entries and must be set before this runs.
			return channelBeans.subList(4, 5).get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (MyImageView) convertView
						.findViewById(R.id.item_image);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			holder.imageView.setImageDrawable(Utils.getOptionsDrawable(mContext, R.drawable.classify5));
			UIResize.setLinearResizeUINew2(holder.imageView, 415, 180);
			// Sets the image from imageResIds by position; the count of 1 matches the one-entry
			// array, so position is always 0 here.
			holder.imageView.setImageResource(imageResIds[position]);
			 convertView.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {
			 ChannelBean bean = getItem(position);
			 new Skip(mContext).skipToListActivity(bean);
			 }
			 });
			return convertView;
		}

	}

	/**
	 * Six-cell grid pairing local drawables with channels: position p shows imageResIds[p] and
	 * opens channelBeans entry 6 + p.
	 */
	public class GridAdapter5 extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private int[] imageResIds = { R.drawable.classify7,
				R.drawable.classify8, R.drawable.classify9,
				R.drawable.classify10, R.drawable.classify11,
				R.drawable.classify12 };

		public GridAdapter5(Context context) {
			inflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getCount() {
			return 6;
		}

		@Override
		public ChannelBean getItem(int position) {
			// subList(6, 12) requires channelBeans to hold at least 12 entries; for example
			// position 2 returns channelBeans.get(8).
			return channelBeans.subList(6, 12).get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (MyImageView) convertView
						.findViewById(R.id.item_image);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			holder.imageView.setImageDrawable(Utils.getOptionsDrawable(mContext, R.drawable.classify7));
			holder.imageView.setImageDrawable(Utils.getOptionsDrawable(mContext, R.drawable.classify8));
			holder.imageView.setImageDrawable(Utils.getOptionsDrawable(mContext, R.drawable.classify9));
			holder.imageView.setImageDrawable(Utils.getOptionsDrawable(mContext, R.drawable.classify10));
			holder.imageView.setImageDrawable(Utils.getOptionsDrawable(mContext, R.drawable.classify11));
			holder.imageView.setImageDrawable(Utils.getOptionsDrawable(mContext, R.drawable.classify12));
			UIResize.setLinearResizeUINew2(holder.imageView, 207, 179);
			// Sets the displayed image by position; the count of 6 matches the six-entry array, so
			// position 2 shows classify9 and its click opens channelBeans entry 8.
			holder.imageView.setImageResource(imageResIds[position]);
			
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}

	}
}
