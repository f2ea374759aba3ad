/*
 * Shows queued downloads as rows with name, percentage and progress bar, and drops rows when
 * downloads end or are deleted. Only the first row updates live: binding row 0 stores its view in
 * firstView and starts a tick on DownloadQueueHandler, which every 100 ms reads the first item's
 * sizes, updates that view, and removes the item once it stops running or completes. Download
 * callbacks and delete clicks post messages to the same handler, which shares items and firstView
 * with the adapter.
 */
package com.garnozo.phone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garnozo.bean.FileBean;
import com.garnozo.download.task.DownloadItem;
import com.garnozo.download.listener.DownloadListener;
import com.garnozo.phone.R;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.util.LogUtils;

import java.util.ArrayList;

public class DownloadQueueAdapter extends BaseAdapter implements DownloadListener {

    /**
     * DownloadQueueHandler switches on the literals 0 and 1, so these values must stay in step
     * with it.
     */
    private static final int MSG_PROGRESS =0;
    private static final int MSG_REFRESH=1;

    private static final int MAX_PROGRESS=100;

    private Context context;
    private BusManager downloader;
    /**
     * A new list filled from the constructor's argument; the handler removes index 0 from it
     * directly.
     */
    public ArrayList<DownloadItem> items=new ArrayList<DownloadItem>();
    private DisplayImageOptions displayOptions;

    public DownloadQueueAdapter(ArrayList<DownloadItem> dbList,Context context) {
        this.context=context;
        items.addAll(dbList);
        downloader=BusManager.getInstance(context);
        displayOptions= new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.iv_file_thumble_default)
                .showImageOnFail(R.drawable.iv_file_thumble_default)
                .build();
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("InflateParams")
    public View getView(int position,View convertView,ViewGroup parent){ 
        DownloadQueueViewHolder holder=null;

        if (convertView==null) {
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down_load_queue, null);

            holder=new DownloadQueueViewHolder();

            holder.nameView=(TextView)convertView.findViewById(R.id.tv_queue_file_name);
            holder.percentView=(TextView)convertView.findViewById(R.id.tv_queue_percentage);
            holder.thumbnail=(ImageView)convertView.findViewById(R.id.iv_queue_file_thumble);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.pb_file_queue_percentage);
            holder.deleteButton=(ImageView)convertView.findViewById(R.id.iv_quit_delete_down_load);
            holder.deleteListener=new DownloadQueueDeleteListener();

            convertView.setTag(holder);
        }else {
            holder=(DownloadQueueViewHolder) convertView.getTag();
        }

        FileBean file=items.get(position).getFile();

        if (file.getFileType()==0) {//照片
            holder.thumbnail.setImageResource(R.drawable.image);
        } else if (file.getFileType()==2) {//视频
            holder.thumbnail.setImageResource(R.drawable.video);
        }

        int percent = 0;
        long total=items.get(position).getTotalSize();
        long progrees=items.get(position).getDownloadedSize();
        // Zero until both sizes are positive; e.g. 512 of 2048 bytes gives (512*1.0/2048)*100 =
        // 25.
        if (progrees>0&&total>0) {
            percent = (int)((progrees*1.0/total)*100);
        }
        holder.nameView.setText(items.get(position).getFile().getFileName());
        // The text starts at the computed percent. For row 0 the handler's next tick keeps it current.
        holder.percentView.setText(String.valueOf(percent));
        holder.progressBar.setProgress(percent);
        holder.progressBar.setVisibility(View.VISIBLE);
        // Lets the handler check that firstView, if recycled for another row, still shows row 0.
        holder.position=position;
        DownloadItem removeTask=items.get(position);
        // Drops any pending tick before posting one, so only one loop runs; the message is handled
        // after getView returns, when firstView already holds this view.
        if (position==0) {
            handler.removeMessages(MSG_PROGRESS);
            handler.sendEmptyMessage(MSG_PROGRESS);
            firstView=convertView;
        }
        Log.e("ASJJDK","position = "+ position);
        holder.deleteListener.setTask(removeTask);

        holder.deleteButton.setOnClickListener(holder.deleteListener);
        return convertView;
    }
    View firstView;

    class DownloadQueueDeleteListener implements View.OnClickListener{
        private DownloadItem task;

        public void setTask(DownloadItem task) {
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            // A repeated click after removal does nothing. Pending ticks are dropped first, and
            // MSG_REFRESH then redraws and schedules a new tick.
            if (items.contains(task)) {
                handler.removeMessages(MSG_PROGRESS);
                items.remove(task);
                handler.sendEmptyMessage(MSG_REFRESH);
                downloader.removeTask(task);
            }
        }
    }

    /**
     * A Handler built with no Looper uses the constructing thread's, so the adapter must be
     * created on the UI thread for ticks to touch views.
     */
    @SuppressLint("HandlerLeak")
	Handler handler=new DownloadQueueHandler(this);
    @Override
    public void onProgress(FileBean p,long progress, long recieved) {
        // Only posts a message, leaving view work to the handler's thread; e.g. progress 300 and
        // recieved 1200 give 25.
        int percent = (int)((progress*1.0/recieved)*100);
        LogUtils.infoWithTag(TAG, percent+"");
        Message msg=new Message();
        msg.what=MSG_PROGRESS;
        msg.arg1=percent;
        handler.sendMessage(msg);
    }
    private static final String TAG = "DownloadQueueAdapter";
    @Override
    public void onFinish() {
        // The refresh also restarts the tick, which then removes a first item that is no longer
        // running.
        handler.sendEmptyMessage(MSG_REFRESH);
    }


    /**
     * Built once per inflated row; each bind rewrites its views and re-points deleteListener at
     * that row's task.
     */
    public class DownloadQueueViewHolder{
        TextView nameView;
        TextView percentView;
        ProgressBar progressBar;
        ImageView thumbnail;
        ImageView deleteButton;
        DownloadQueueDeleteListener deleteListener;
        int position;
    }
}
