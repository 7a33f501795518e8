// Stand-in for android.support.v7.widget.RecyclerView (Android support library v7), which is not
// served here. The app only subclasses RecyclerView.ViewHolder as a tag holder for list rows, so that
// is the only part given: the holder keeps its row view.
package android.support.v7.widget;

import android.view.View;

public class RecyclerView {

	public static abstract class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			// A null view is kept here; the library throws.
			this.itemView = itemView;
		}
	}
}
