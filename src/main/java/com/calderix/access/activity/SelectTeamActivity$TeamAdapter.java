/*
 * Cursor-backed adapter for the team list. Each row shows the team's name and the icon that
 * Picasso loads from Club.fromName(name), plus a content description that can include the row's
 * position. SelectTeamActivity swaps cursors through updateCursor and toggles positions through
 * setShowPositions, and its onItemClick relies on count.
 */
package com.calderix.access.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderix.access.R;
import com.calderix.access.model.Club;
import com.squareup.picasso.Picasso;

class SelectTeamActivity$TeamAdapter extends CursorAdapter {

  public int centerPosition;
  /**
   * Row count of the last non-null cursor; onItemClick in SelectTeamActivity reduces a clicked
   * position modulo this value.
   */
  int count;
  private int totalPositions;
  final SelectTeamActivity activity;
  private boolean showPositions = false;
  private final LayoutInflater inflater;

  public SelectTeamActivity$TeamAdapter(SelectTeamActivity activity, Context context) {
    // Flag 2 is CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER; the adapter has no cursor until
    // updateCursor gives it one.
    super(context, null, 2);
    this.activity = activity;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public final void updateCursor(Cursor cursor) {
    // Example: 20 rows give totalPositions 20000 and centerPosition 10000. A null cursor keeps the
    // old values, yet changeCursor still empties the adapter. The old cursor is closed.
    if(cursor != null) {
      this.count = cursor.getCount();
      this.totalPositions = 1000 * cursor.getCount();
      this.centerPosition = this.totalPositions / 2;
    }

    this.changeCursor(cursor);
  }

  public final void setShowPositions(boolean show) {
    this.showPositions = show;
  }

  @Override public View newView(Context context, Cursor cursor, ViewGroup parent) {
    return this.inflater.inflate(R.layout.item_team, parent, false);
  }

  @Override public void bindView(View view, Context context, Cursor cursor) {
    ImageView teamLogo = (ImageView) view.findViewById(R.id.team_logo);
    TextView teamName = (TextView) view.findViewById(R.id.team_name);
    String name = cursor.getString(cursor.getColumnIndex("name"));
    Picasso.with(context).load(Club.fromName(name).iconResId).into(teamLogo);
    teamName.setText(name);
    if(this.showPositions) {
      // Cursor positions start at 0, so the first row is described as position 1 of getCount()
      // rows.
      int position = cursor.getPosition() + 1;
      view.setContentDescription(this.activity.getString(R.string.team_item_description, position, this.getCount(), name));
    } else {
      view.setContentDescription(name);
    }
  }
}
