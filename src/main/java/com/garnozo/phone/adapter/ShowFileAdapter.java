/*
 * Base adapter for a file list that shows name, date, formatted size and a type-dependent
 * thumbnail, with an optional multi-select mode capped at ten files. Selection is kept as a map
 * keyed by row position, changed by row-checkbox clicks and toggleSelection, and read by
 * getSelectedFiles and getSelectionText; subclasses get onSelectionChanged after each change.
 * Methods that replace or remove files clear the selection, since stored positions would otherwise
 * point at other files.
 */
package com.garnozo.phone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garnozo.bean.FileBean;
import com.garnozo.phone.R;
import com.garnozo.phone.util.FormatUtils;
import com.garnozo.phone.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ShowFileAdapter extends BaseAdapter{
	/**
	 * The constructor keeps the caller's list, so setFiles, removeFile, clear and reset change
	 * that list too.
	 */
	public List<FileBean> files;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	private Context context;

    private boolean multiSelect;
    /**
     * Keys are row positions; only the key set matters, and its size is the selection count
     * checked against 10.
     */
    @SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> selectedPositions=new HashMap<Integer, Integer>();
	
	@SuppressLint("UseSparseArrays")
	public ShowFileAdapter(List<FileBean> files,Context context) {
		this.context=context;
		this.files=files;
        resetSelection();
	}
	public void clearImageCache(){
		imageLoader.clearMemoryCache();
	}
	public void setFiles(List<FileBean>files){
		this.files.clear();
		this.files.addAll(files);
		this.resetSelection();
		LogUtils.errorWithTag("ssadf>>>", this.files.size()+"");
		notifyDataSetChanged();
	}
	public void removeFile(int fileIndex){
		// Removes by the object at that index, which drops the first equal element of the list.
		files.remove(files.get(fileIndex));
        this.selectedPositions.clear();
		notifyDataSetChanged();
	}

	public void clear(){
		files.clear();
        this.selectedPositions.clear();
		notifyDataSetChanged();
	}

    public void reset(){
        files.clear();
        this.selectedPositions.clear();
        notifyDataSetChanged();
    }

    private void resetSelection() {
        selectedPositions.clear();
    }

    @Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint(value={"ViewHolder","InflateParams"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShowFileViewHolder holder=null;
		if (convertView==null) {
			convertView= LayoutInflater.from(context).inflate(R.layout.item_show_file, null);
			holder=new ShowFileViewHolder();
			holder.nameView=(TextView)convertView.findViewById(R.id.tv_file_name);
			holder.sizeView=(TextView)convertView.findViewById(R.id.tv_file_length);
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.item_cb_select);
			holder.thumbnail=(ImageView)convertView.findViewById(R.id.iv_file_thumble);
			holder.dateView=(TextView)convertView.findViewById(R.id.tv_file_update_time);
			holder.clickListener=new ShowFileClickListener();
			convertView.setTag(holder);
		}else {
			holder=(ShowFileViewHolder) convertView.getTag();
		}
		FileBean file=files.get(position);
		
		holder.nameView.setText(file.getFileName());
		holder.dateView.setText(file.getDate());
		holder.sizeView.setText(FormatUtils.formatFileSize(file.getSize()));

        // Both checked and unchecked are set on every bind, since a recycled row carries the
        // previous row's check state.
        if (multiSelect) {
            if (selectedPositions.containsKey(position)) {
                holder.checkBox.setChecked(true);
            }else {
                holder.checkBox.setChecked(false);
            }
            // Not focusable, so a row click still reaches the list's item click handling instead
            // of being taken by the checkbox.
            holder.checkBox.setFocusable(false);
            holder.checkBox.setVisibility(View.VISIBLE);
            // The row's one listener is re-pointed at the current position on each bind.
            holder.clickListener.setPosition(position);
            holder.checkBox.setOnClickListener(holder.clickListener);
        }else {
            holder.checkBox.setVisibility(View.GONE);
        }
		
		String url=files.get(position).getThumbnail();

		// The placeholder goes in first so a recycled row does not keep another file's picture.
		// Types other than 0 and 2 show no image.
		if (file.getFileType()==0) {
			holder.thumbnail.setImageResource(R.drawable.image);
            imageLoader.displayImage(url, holder.thumbnail, displayOptions);
		}
		else if (file.getFileType()==2) {
			holder.thumbnail.setImageResource(R.drawable.video);
		}
		else {
			// Cancels any pending load so an earlier image request cannot land in this recycled
			// view.
			imageLoader.cancelDisplayTask(holder.thumbnail);
			holder.thumbnail.setImageDrawable(null);
		}

		return convertView;
	}
	
	public abstract void onSelectionChanged();

    class ShowFileClickListener implements View.OnClickListener{
        private int position;
        public void setPosition(int position){
            this.position=position;
        }
        public void onClick(View view){
            CheckBox checkBox=((CheckBox)view);
            // The checkbox has already flipped when onClick runs; with ten selected, a click that
            // just checked it is undone with a toast, while an unchecking click passes through.
            if (selectedPositions.size() >=10&&checkBox.isChecked()) {
                checkBox.setChecked(false);
                Toast.makeText(context, "已达到最大选择数量", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectedPositions.containsKey(position)) {
                selectedPositions.remove(position);
            }else {
                selectedPositions.put(position, 1);
            }
            onSelectionChanged();
        }
    };

    public boolean getMultiSelect() {
        return multiSelect;
    }

    /**
     * Toggle the selection status of the specified {@link View} at the {@code position}.
     * @param position item {@link View} position to toggle
     * @param view item {@link View} to update its state.
     */

    public void toggleSelection(int position,View view) {
        // The view must be a row from this adapter, whose tag is a ShowFileViewHolder. Adding an
        // eleventh position is refused with a toast and no callback; removal is always allowed.
        ShowFileViewHolder holder=(ShowFileViewHolder) view.getTag();
        if (!selectedPositions.containsKey(position)) {
            if (selectedPositions.size() >=10) {
                Toast.makeText(context, "已达到最大选择数量", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedPositions.put(position, 1);
            holder.checkBox.setChecked(true);
        }else {
            selectedPositions.remove(position);
            holder.checkBox.setChecked(false);
        }
        onSelectionChanged();
    }

    /**
     * Clear the selection status for all items
     */
    public void clearSelections(boolean isNotifyDataChanged) {
        // Without the notify flag, visible checkboxes keep their state until the next redraw.
        selectedPositions.clear();
        if (isNotifyDataChanged) {
            notifyDataSetChanged();
        }
    }

    /**
     * Select the items from the top, up to the cap of 10
     */
    public void selectAll() {
        // Fills positions from 0 upward until the files end or ten are held, counting positions
        // already held; e.g. with 20 and 30 already selected it adds 0 to 7. It neither redraws
        // nor calls onSelectionChanged.
        for (int i = 0; i < files.size() && selectedPositions.size() < 10; i++) {
            selectedPositions.put(i, 1);
        }
    }
   
    // View Holder for an item view
    public class ShowFileViewHolder {
        public ImageView thumbnail;
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;
        public CheckBox checkBox;
        public ShowFileClickListener clickListener;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        if (multiSelect) {
            resetSelection();
        }else {
            selectedPositions.clear();
        }
        // Either way the selection is emptied, and the redraw shows or hides every checkbox.
        notifyDataSetChanged();
    }

    /**
     * Get the selected files
     * @return List of selected files
     */

    public ArrayList<FileBean> getSelectedFiles() {
        ArrayList<FileBean> files=new ArrayList<FileBean>();
        // Order follows HashMap iteration, not row order. Each position must still be inside
        // files, which holds because the methods that change files clear the selection.
        Iterator<Map.Entry<Integer, Integer>> it=selectedPositions.entrySet().iterator();
        while (it.hasNext()) {
            int position=it.next().getKey();
        	FileBean file=this.files.get(position);
            files.add(file);
        }
        return files;
    }

    public String getSelectionText(){
        // E.g. three selected positions give "3/10".
        return selectedPositions.size()+"/10";
    }
}
