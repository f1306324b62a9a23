/*
 * Supplies grid-style keys from a list of maps, showing each map's "name" value as a key label.
 * Views are reused through convertView, with a ViewHolder kept in the view's tag. Position 11 also
 * gets a text size of 17.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KeyBoardAdapter extends BaseAdapter {
    private Context mContext;
    public final class ViewHolder{
        public TextView btnKey;
    }
    /**
     * Only the "name" entry of each map is read.
     */
    private List<Map<String, String>> valueList;
    public KeyBoardAdapter(Context context,List<Map<String, String>> list) {
        super();
        this.mContext = context;
        this.valueList=list;
    }

    @Override
    public int getCount() {
        return valueList.size();
    }

    @Override
    public Object getItem(int position) {
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener(){

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false leaves the touch unconsumed, so normal click handling would still
            // run.
            return false;
        }

    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        // A new view is inflated only when none is offered for reuse. A reused view brings back
        // its holder from the tag, so findViewById runs once per view.
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_receive_step2, null);
            vHolder = new ViewHolder();
            vHolder.btnKey =  (TextView) convertView.findViewById(R.id.item_receive_tv);
            convertView.setTag(vHolder);
        }else{
            vHolder = (ViewHolder) convertView.getTag();
        }

        if(position == 9){
            vHolder.btnKey.setVisibility(View.VISIBLE);
            vHolder.btnKey.setText(valueList.get(position).get("name"));
        }else if(position == 11){
            vHolder.btnKey.setText(valueList.get(position).get("name"));
            // TextView.setTextSize(float) reads 17 as scaled pixels.
            vHolder.btnKey.setTextSize(17);
        }else{
            vHolder.btnKey.setVisibility(View.VISIBLE);
            vHolder.btnKey.setText(valueList.get(position).get("name"));
        }

        return convertView;
    }

}
