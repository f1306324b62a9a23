/*
 * Lists files by name, formatted size and time, and passes the chosen file's path to a callback.
 * The list given at construction is read directly on every bind. Each bind attaches a fresh click
 * listener that captures that row's FileInfo and calls whatever callback setOnItemChosed has
 * stored.
 */
package com.torvolia.unionpay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.bean.FileInfo;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.util.FileUtil;
import com.cloud.shop.R;

import java.util.List;

public class ExcelAdapter extends RecyclerView.Adapter<ExcelAdapter.ExcelHolder> {
    private Context mContext ;
    /**
     * Held by reference, so changes the caller makes to this list show only after a notify call on
     * the adapter.
     */
    private List<FileInfo> data ;
    private OnStringDialogClick click ;

    public ExcelAdapter(Context mContext, List<FileInfo> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public ExcelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExcelHolder(LayoutInflater.from(mContext).inflate(R.layout.item_excel, parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ExcelHolder holder, int position) {
        FileInfo fileInfo = data.get(position) ;
        holder.tv_content.setText(fileInfo.getFileName());
        holder.tv_size.setText(FileUtil.FormetFileSize(data.get(position).getFileSize()));
        holder.tv_time.setText(fileInfo.getTime());
        // A new listener per bind captures the FileInfo of the current position, so a recycled row
        // never reports the file it showed before.
        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The callback is read at tap time, so one set after binding still applies, and a
                // tap with none set does nothing.
                if (click != null){
                    click.string(fileInfo.getFilePath());
                }
            }
        });

    }

    public void setOnItemChosed(OnStringDialogClick click ){
        this.click = click ;
    }

    @Override
    public int getItemCount() {
        return data == null ?0 : data.size();
    }

    public class ExcelHolder extends RecyclerView.ViewHolder{

        private final TextView tv_content ;
        private final TextView tv_size;
        private final TextView tv_time ;

        public ExcelHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_size = itemView.findViewById(R.id.tv_size);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
