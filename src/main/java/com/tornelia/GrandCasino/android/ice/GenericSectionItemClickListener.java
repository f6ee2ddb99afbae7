package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.json.GenericSubSection;

final class GenericSectionItemClickListener implements AdapterView.OnItemClickListener {
   private GenericSectionListView activity;

   GenericSectionItemClickListener(GenericSectionListView activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // The description is read from section.subSections by position, so that list must match the
      // adapter order.
      String description = ((GenericSubSection)this.activity.section.subSections.get(position)).sectionDescription;
      // An empty description shows a short toast with the lookup text. Otherwise the
      // HTML and the section name go to GenericWebView.
      if(description.equalsIgnoreCase("")) {
         Toast.makeText(this.activity.getApplicationContext(), DescriptionLookup.lookupDescription("errorInfo", "NoDataFound", null), Toast.LENGTH_SHORT).show();
      } else {
         Intent intent = new Intent(this.activity, GenericWebView.class);
         intent.putExtra("HTML", description);
         intent.putExtra("Title", ((GenericSubSection)this.activity.section.subSections.get(position)).sectionName);
         this.activity.startActivity(intent);
      }

   }
}
