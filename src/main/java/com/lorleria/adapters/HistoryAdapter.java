/*
 * Shows the user's past orders as cards: category image, order id, template name and description,
 * status, cost, order and delivery dates, and a three-step progress tracker. For each row,
 * onBindViewHolder calls setdeliveryDate, which parses the order's creation time, adds the
 * delivery time and, as a side effect, stores the formatted order time in ordereddate. The bind
 * then reads ordereddate right away, so that call must come first. If any costing detail throws,
 * the bind shows only the order date through setOrderedDate and hides the cost and type lines.
 * Tapping a card opens VideoDownloadActivity with the order id.
 */
package com.lorleria.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.R;
import com.lorleria.VideoDownloadActivity;
import com.lorleria.models.order.getOrders.GetMyOrders;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {


	private Context mContext;
	private ArrayList<GetMyOrders> getMyOrders;
	/**
	 * setdeliveryDate and setOrderedDate write this field as a side effect. It holds the value
	 * from the most recently bound row.
	 */
	private String ordereddate;
	/**
	 * Shared by both date methods and reset to the current time at the start of each call, so it
	 * only holds the last computed time.
	 */
	private Calendar calendar;

	public HistoryAdapter(Context mContext, ArrayList<GetMyOrders> getMyOrders) {
		this.mContext = mContext;
		this.getMyOrders = getMyOrders;

	}

	/**
	 * This constructor leaves the orders null. setCategories must be called before the list is
	 * shown.
	 */
	public HistoryAdapter(Context context, String[] strings, int[] ints) {
		this.mContext = context;
	}

	@Override
	public int getItemCount() {

		return getMyOrders.size();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		String deliverDate;

		// The order is captured per bind, so the click listener below opens the order that was
		// shown in this row.
		final GetMyOrders order = getMyOrders.get(position);


		RequestOptions requestOptions = new RequestOptions();
		requestOptions.placeholder(R.drawable.default_error);
		requestOptions.error(R.drawable.default_error);
		requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

		Glide.with(mContext).setDefaultRequestOptions(requestOptions)
				.load("https://media-host.example/" + order.getCategoryImage())
				.into(holder.categorie_image);
		// The catch rewrites every field the try sets. A failure partway through, such as null
		// costing details, never leaves a row half-filled with another order's delivery data.
		try {
			// Must run before ordereddate is read a few lines below. On a parse failure it returns
			// the current time, and ordereddate may still hold the previous row's value.
			deliverDate = setdeliveryDate(order.getCreatedDate(), order.getCostingDetails().getCosting().getDeliveryHours());


			holder.date_text.setText("Order will be Delivered in : \n" + deliverDate);
			holder.ordertype_text.setText("Order Type : " + order.getCostingDetails().getCosting().getName());
			holder.cost_text.setText("Cost : ₹" + order.getCostingDetails().getGrandTotal());
			holder.order_date.setText("Ordered On : " + ordereddate);
			holder.ordertype_text.setVisibility(View.VISIBLE);
			holder.cost_text.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			// setOrderedDate also sets ordereddate and returns it.
			holder.order_date.setText("Ordered On : " + setOrderedDate(order.getCreatedDate()));
			holder.date_text.setText("");
			holder.ordertype_text.setText("");
			holder.cost_text.setText("");
			holder.ordertype_text.setVisibility(View.GONE);
			holder.cost_text.setVisibility(View.GONE);
			e.printStackTrace();
		}


		// The displayed id is the raw order id after a fixed "#ORD" prefix; for example, id 42
		// shows "#ORD42".
		holder.orderId.setText("Order Id : #ORD" + order.getId());
		holder.categorie_name.setText("" + order.getCategoryName());
		holder.name_text.setText("Name : " + order.getTemplateName());
		holder.orderdesc_text.setText("Description : " + order.getTemplateDescription());

		// The status value "New" is shown to the user as "Placed". A null status throws
		// NullPointerException here, outside the try.
		if (order.getOrderStatus().equals("New")) {
			holder.status_text.setText("Placed");
		} else {
			holder.status_text.setText("" + order.getOrderStatus());
		}


		holder.categories_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext, VideoDownloadActivity.class);
				intent.putExtra("getMyOrdersId", order.getId());
				mContext.startActivity(intent);
			}
		});
		// The four status checks are independent. A status matching none of them leaves the icons,
		// connector colours and date visibility from whatever order this recycled holder showed
		// before.
		if (order.getOrderStatus().equals("New")) {
			holder.pending.setImageResource(R.drawable.ic_check_circle_black);
			holder.processede.setImageResource(R.drawable.ic_process);
			holder.delivered.setImageResource(R.drawable.ic_deliver);
			holder.pendingview.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
			holder.processedview.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
			holder.date_text.setVisibility(View.VISIBLE);
		}
		// In process: the first two steps are marked done and the third is in progress. Only the
		// first connector turns black.
		if (order.getOrderStatus().equals("InProcess")) {
			holder.pending.setImageResource(R.drawable.ic_check_circle_black);
			holder.processede.setImageResource(R.drawable.ic_check_circle_black);
			holder.delivered.setImageResource(R.drawable.ic_process);
			holder.pendingview.setBackgroundColor(mContext.getResources().getColor(R.color.black));
			holder.processedview.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
			holder.date_text.setVisibility(View.VISIBLE);
		}
		// Completed: all three steps are marked done and both connectors are black.
		if (order.getOrderStatus().equals("Completed")) {
			holder.pending.setImageResource(R.drawable.ic_check_circle_black);
			holder.processede.setImageResource(R.drawable.ic_check_circle_black);
			holder.delivered.setImageResource(R.drawable.ic_check_circle_black);
			holder.pendingview.setBackgroundColor(mContext.getResources().getColor(R.color.black));
			holder.processedview.setBackgroundColor(mContext.getResources().getColor(R.color.black));
			holder.date_text.setVisibility(View.VISIBLE);
		}
		// Rejected: the last step shows a close mark and the connectors stay gray.
		if (order.getOrderStatus().equals("Rejected")) {
			holder.pending.setImageResource(R.drawable.ic_check_circle_black);
			holder.processede.setImageResource(R.drawable.ic_process);
			holder.delivered.setImageResource(R.drawable.ic_check_close);
			holder.pendingview.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
			holder.processedview.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
			// INVISIBLE rather than GONE keeps the card's layout height the same as the other
			// statuses.
			holder.date_text.setVisibility(View.INVISIBLE);
		}

	}


	@Override
	public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		return new HistoryAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.history_adapter, viewGroup, false));
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private final TextView categorie_name;
		private final TextView cost_text;
		private final TextView ordertype_text;
		private final TextView orderdesc_text;
		private final TextView name_text;
		private final TextView date_text;
		private final TextView orderId;
		private final TextView status_text;
		private final ImageView categorie_image;
		private final CardView categories_card;
		private final TextView order_date;
		ImageView pending, processede, delivered;
		View pendingview, processedview;

		public ViewHolder(View itemView) {
			super(itemView);

			orderId = itemView.findViewById(R.id.orderId);
			order_date = itemView.findViewById(R.id.order_date);
			cost_text = itemView.findViewById(R.id.cost_text);
			ordertype_text = itemView.findViewById(R.id.ordertype_text);
			orderdesc_text = itemView.findViewById(R.id.orderdesc_text);
			name_text = itemView.findViewById(R.id.name_text);
			date_text = itemView.findViewById(R.id.date_text);
			status_text = itemView.findViewById(R.id.status_text);
			categorie_name = itemView.findViewById(R.id.categorie_name);
			categorie_image = itemView.findViewById(R.id.categorie_image);
			categories_card = itemView.findViewById(R.id.categories_card);
			pending = itemView.findViewById(R.id.pending);
			processede = itemView.findViewById(R.id.processed);
			delivered = itemView.findViewById(R.id.delivered);
			pendingview = itemView.findViewById(R.id.pendingview);
			processedview = itemView.findViewById(R.id.processedview);

		}
	}

	/**
	 * Keeps the given list by reference and rebinds all rows. The two-argument-array constructor
	 * depends on this call before display.
	 */
	public void setCategories(ArrayList<GetMyOrders> getMyOrders) {
		this.getMyOrders = getMyOrders;
		notifyDataSetChanged();
	}

	// Returns the delivery date; also stores the formatted order date in ordereddate
	public String setdeliveryDate(String createDate, int deliveryHours) {

		SimpleDateFormat simpleDateFormat;
		SimpleDateFormat simpleDateFormat1;
		// Starts from now; if parsing fails, the returned delivery date is simply the current
		// time, since the add steps are skipped.
		calendar = Calendar.getInstance();
		// The pattern has no zone, so the timestamp is read in the device's default time zone.
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try {
			calendar.setTime(simpleDateFormat.parse(createDate));
			// Whole days are added when there are 24 or more hours, otherwise raw hours. For
			// example, 48 adds 2 days and 12 adds 12 hours. But 36 adds only 1 day, because
			// integer division drops the remaining 12 hours.
			if ((deliveryHours / 24) <= 0) {
				calendar.add(Calendar.HOUR, deliveryHours);
			} else {
				calendar.add(Calendar.DAY_OF_MONTH, deliveryHours / 24);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Output uses a 12-hour clock with an AM/PM marker, for example 03-05-2024 02:30 PM.
		simpleDateFormat1 = new SimpleDateFormat("MM-dd-yyyy hh:mm aa");

		try {
			// Parses the creation time a second time, only to fill ordereddate. On failure the
			// field keeps its earlier value.
			ordereddate = simpleDateFormat1.format(simpleDateFormat.parse(createDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return simpleDateFormat1.format(calendar.getTime());
	}

	/**
	 * Returns the formatted creation time and also stores it in ordereddate. If parsing fails, it
	 * returns the current time instead and leaves ordereddate unchanged.
	 */
	public String setOrderedDate(String createDate) {

		SimpleDateFormat simpleDateFormat;
		SimpleDateFormat simpleDateFormat1;
		calendar = Calendar.getInstance();
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		simpleDateFormat1 = new SimpleDateFormat("MM-dd-yyyy hh:mm aa");
		try {
			ordereddate = simpleDateFormat1.format(simpleDateFormat.parse(createDate));
			return ordereddate;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return simpleDateFormat1.format(calendar.getTime());
	}
}
