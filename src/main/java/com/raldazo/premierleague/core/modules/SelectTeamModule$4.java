/*
 * Timer task that records a team search: when it fires it prints the module's current search term
 * and sends a SearchForTeam analytics event.
 */
package com.raldazo.premierleague.core.modules;

import com.raldazo.kirin.dependencies.TimerTask;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;

class SelectTeamModule$4 extends TimerTask
{   
  final SelectTeamModule module;

  SelectTeamModule$4(SelectTeamModule module) {
    super();
    this.module = module;
  }

  @Override
  public final void execute() {
      System.out.println("Logging search "+module.searchTerm);

      // ImmutableMap.of rejects null values, so a null term is sent as an empty string.
      AppModule.trackEvent("SearchForTeam", ImmutableMap.of("SearchValue", Strings.nullToEmpty(module.searchTerm)));
  }

}
