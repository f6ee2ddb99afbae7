/*
 * Dining variant of the date-time request screen: onCreate reads module and language from the
 * intent, reads menuID only for module "Custom Valet" in any case, and submit always returns
 * false.
 */
package com.tornelia.GrandCasino.android.ice;

import android.os.Bundle;

public class DiningRequestView extends DateTimeRequestView
{
  private String module;
  private String menuId;

  @Override
  protected final boolean submit()
  {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.module = getIntent().getStringExtra("module");
    if (this.module.equalsIgnoreCase("Custom Valet"))
      this.menuId = getIntent().getStringExtra("menuID");
    this.language = getIntent().getStringExtra("Language");
  }
}
