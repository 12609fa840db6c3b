/*
 * Shows the first visibleCount entries through sortedIndexes, which maps each row position to an
 * index into entries and thumbnails. Filtering or sorting therefore only rewrites that array and
 * the count. Each entry is a String array holding the name, then the number, and the picture's tag
 * carries the entry index for PictureClickListener.
 */
package com.selnolio.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter of the number list: row {@code position} shows the entry
 * {@code sortedIndexes[position]}.
 */
final class NumberListAdapter extends BaseAdapter {
  kefu dialer;

  NumberListAdapter(kefu dialer) {
    this.dialer = dialer;
  }

  @Override
  public final int getCount() {
    // visibleCount must not exceed sortedIndexes.length, or getItem and getView throw for the last
    // rows.
    return dialer.visibleCount;
  }

  @Override
  public final Object getItem(int position) {
    return dialer.entries.get(dialer.sortedIndexes[position]);
  }

  @Override
  public final long getItemId(int position) {
    // The id is the entry index, not the position: with sortedIndexes {4, 1}, row 0 has id 4.
    return dialer.sortedIndexes[position];
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    if (row == null) {
      row = LayoutInflater.from(dialer).inflate(R.layout.list_item, parent, false);
    }
    int index = dialer.sortedIndexes[position];
    String[] entry = (String[]) dialer.entries.get(index);
    ImageView picture = row.findViewById(R.id.item_picture);
    picture.setImageBitmap(dialer.thumbnails[index]);
    picture.setTag(Integer.valueOf(index));
    picture.setOnClickListener(new PictureClickListener(this));
    ((TextView) row.findViewById(R.id.item_name)).setText(entry[0]);
    ((TextView) row.findViewById(R.id.item_number)).setText(entry[1]);
    return row;
  }
}
