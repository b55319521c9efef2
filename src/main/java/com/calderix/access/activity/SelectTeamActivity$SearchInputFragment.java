/*
 * Search page of the team picker: text typed into searchInput becomes a debounced stream that
 * either asks the activity's module to search teams or reloads the full list. onAttach links the
 * fragment and the activity both ways and creates the subscription holder, onCreateView binds the
 * view and subscribes, and onDetach breaks the links and unsubscribes. The activity reads
 * searchInputFragment.searchInput when its pager settles, so this fragment must be attached and
 * its view created by then.
 */
package com.calderix.access.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.internal.operators.OperatorDebounceWithTime;
import rx.internal.operators.OperatorSkip;
import rx.internal.util.ActionSubscriber;
import rx.internal.util.InternalObservableUtils;
import rx.subscriptions.CompositeSubscription;
import com.calderix.access.R;

public class SelectTeamActivity$SearchInputFragment extends Fragment {
  TextView searchInput;
  SelectTeamActivity activity;
  /**
   * Created in onAttach, before onCreateView adds to it, and unsubscribed in onDetach, so each
   * attach gets a new holder.
   */
  private CompositeSubscription subscriptions;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.activity = (SelectTeamActivity) getActivity();
    this.activity.searchInputFragment = this;
    subscriptions = new CompositeSubscription();
  }

  @Override public void onDetach() {
    super.onDetach();
    this.activity.searchInputFragment = null;
    this.activity = null;
    subscriptions.unsubscribe();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search_input, null);
    ButterKnife.bind(this, view);
    // The cancel control moves the pager back to the menu page, where the activity clears the text
    // and hides the keyboard.
    view.findViewById(R.id.search_cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ((SelectTeamActivity) getActivity()).viewPager.setCurrentItem(1);
      }
    });

    // Skip(1) drops the event RxBinding emits for the current text on subscription. The debounce
    // then passes a change only after 300 ms with no further change, on the main thread. Example:
    // typing "ars" quickly yields one emission, "ars", 300 ms after the last key.
    Observable searchTexts = RxTextView.afterTextChangeEvents(this.searchInput)
            .lift(new OperatorSkip(1)).lift(new OperatorDebounceWithTime(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
            .map(new Func1() {
              @Override public final Object call(Object input) {
                return ((TextViewAfterTextChangeEvent) input).editable();
              }
            });
    Action1 onSearchText = new Action1() {
      @Override public final void call(Object text) {
        Editable s = (Editable) text;
        // Three or more characters run a search and attach the empty view, so a search with no
        // hits can show it. Shorter text, including empty text, detaches and hides the empty view
        // and reloads all teams. Example: "ar" has length 2, so loadTeams(false) runs.
        if(s.length() > 2) {
          SelectTeamActivity$SearchInputFragment.this.activity.listView.setEmptyView(SelectTeamActivity$SearchInputFragment.this.activity.emptyView);
          SelectTeamActivity$SearchInputFragment.this.activity.getModule().searchTeams(s.toString());
        } else {
          SelectTeamActivity$SearchInputFragment.this.activity.listView.setEmptyView(null);
          SelectTeamActivity$SearchInputFragment.this.activity.emptyView.setVisibility(View.GONE);
          SelectTeamActivity$SearchInputFragment.this.activity.getModule().loadTeams(false);
        }

      }
    };
    // An error in the stream goes to RxJava's not-implemented handler, which raises
    // OnErrorNotImplementedException.
    Action1 onError = InternalObservableUtils.ERROR_NOT_IMPLEMENTED;
    Action0 onCompleted = Actions.empty();
    ActionSubscriber subscriber = new ActionSubscriber(onSearchText, onError, onCompleted);
    Subscription subscription = searchTexts.subscribe(subscriber);

    subscriptions.add(subscription);

    return view;
  }
}
