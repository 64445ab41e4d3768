/*
 * Binds a caller-owned list of ContextMenuItem to list rows. getCount and getItem read that list
 * directly. getView inflates context_menu_list_item only when there is no row to recycle, and
 * caches the row's icon and title views in a ViewHolder stored as the row's tag. The list
 * reference is kept rather than copied, so changes the caller makes to it appear once the adapter
 * is notified.
 */
package com.selvolio.myapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows ContextMenuItems as icon + title rows, in the order of the list, so a row's position is
 * the item's index.
 */
public class ContextMenuAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater in getView.
     */
    private Context context;
    private List<ContextMenuItem> contextMenuItems;

    public ContextMenuAdapter(Context context, List<ContextMenuItem> contextMenuItems) {
        this.context = context;
        this.contextMenuItems = contextMenuItems;
    }

    @Override
    public int getCount() {
        return contextMenuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return contextMenuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position: the item at index 2 has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is being recycled, so one is inflated. Passing false
        // attaches the row to parent only for layout parameters.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.context_menu_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            // The holder rides on the row as its tag, so the else branch can skip the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on both paths, so a recycled row always takes the current item's icon and
        // title.
        ContextMenuItem item = contextMenuItems.get(position);
        viewHolder.imgIcon.setImageDrawable(item.getDrawable());
        viewHolder.txtTitle.setText(item.getText());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to an adapter instance.
     */
    static class ViewHolder {
        ImageView imgIcon;
        TextView txtTitle;
    }
}
