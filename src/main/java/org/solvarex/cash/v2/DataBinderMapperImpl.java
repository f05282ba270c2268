/*
 * Chooses the binding class for an inflated layout, and converts layout tags and variable ids to
 * and from strings. getDataBinder accepts a layout id only if the tag table lists it and the root
 * view's tag maps back to that same id through getLayoutId. A switch then builds the matching
 * binding. Two nested holder classes keep the static tables, and each table is filled the first
 * time its class is used. collectDependencies names no other mappers.
 */
package org.solvarex.cash.v2;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.solvarex.cash.v2.databinding.ActivityConfirmBindingImpl;
import org.solvarex.cash.v2.databinding.ActivityHomeBindingImpl;
import org.solvarex.cash.v2.databinding.ActivityLoginBindingImpl;
import org.solvarex.cash.v2.databinding.ActivityOnboardingBindingImpl;
import org.solvarex.cash.v2.databinding.ActivityPageBindingImpl;
import org.solvarex.cash.v2.databinding.ActivityRegistrationBindingImpl;
import org.solvarex.cash.v2.databinding.DialogPhoneBindingImpl;
import org.solvarex.cash.v2.databinding.DialogProgressBindingImpl;
import org.solvarex.cash.v2.databinding.FragmentConfirmBindingImpl;
import org.solvarex.cash.v2.databinding.FragmentFirstStepBindingImpl;
import org.solvarex.cash.v2.databinding.FragmentHistoryBindingImpl;
import org.solvarex.cash.v2.databinding.FragmentPageBindingImpl;
import org.solvarex.cash.v2.databinding.FragmentSecondStepBindingImpl;
import org.solvarex.cash.v2.databinding.FragmentTasksBindingImpl;
import org.solvarex.cash.v2.databinding.FragmentThirdStepBindingImpl;
import org.solvarex.cash.v2.databinding.ItemHistoryBindingImpl;
import org.solvarex.cash.v2.databinding.ItemPrefixBindingImpl;

/**
 * The mapper that DataBindingUtil asks for the binding of each layout of the app.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // containsValue scans every entry. An unlisted id gives null, meaning this mapper does not
    // handle that layout.
    if (!InnerLayoutIdLookup.sKeys.containsValue(layoutId)) {
      return null;
    }
    // The root carries a marker tag such as "layout/activity_home_0". A root without one cannot be
    // matched, so this fails instead of returning null.
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // An unknown tag maps to 0, which is no resource id. A tag for another layout maps to a
    // different id, e.g. "layout/activity_login_0" with R.layout.activity_home. Both cases throw.
    if (getLayoutId(tag.toString()) != layoutId) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    switch (layoutId) {
      case R.layout.activity_confirm:
        return new ActivityConfirmBindingImpl(component, view);
      case R.layout.activity_home:
        return new ActivityHomeBindingImpl(component, view);
      case R.layout.activity_login:
        return new ActivityLoginBindingImpl(component, view);
      case R.layout.activity_onboarding:
        return new ActivityOnboardingBindingImpl(component, view);
      case R.layout.activity_page:
        return new ActivityPageBindingImpl(component, view);
      case R.layout.activity_registration:
        return new ActivityRegistrationBindingImpl(component, view);
      case R.layout.dialog_phone:
        return new DialogPhoneBindingImpl(component, view);
      case R.layout.dialog_progress:
        return new DialogProgressBindingImpl(component, view);
      case R.layout.fragment_confirm:
        return new FragmentConfirmBindingImpl(component, view);
      case R.layout.fragment_first_step:
        return new FragmentFirstStepBindingImpl(component, view);
      case R.layout.fragment_history:
        return new FragmentHistoryBindingImpl(component, view);
      case R.layout.fragment_page:
        return new FragmentPageBindingImpl(component, view);
      case R.layout.fragment_second_step:
        return new FragmentSecondStepBindingImpl(component, view);
      case R.layout.fragment_tasks:
        return new FragmentTasksBindingImpl(component, view);
      case R.layout.fragment_third_step:
        return new FragmentThirdStepBindingImpl(component, view);
      case R.layout.item_history:
        return new ItemHistoryBindingImpl(component, view);
      case R.layout.item_prefix:
        return new ItemPrefixBindingImpl(component, view);
    }
    // The table and the cases list the same seventeen layouts, so an id that passed the first
    // check never arrives here.
    return null;
  }

  /**
   * Bindings built from several root views are not offered: this overload returns null for any
   * layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Null and unknown tags both yield 0, e.g. "layout/item_prefix_0" gives R.layout.item_prefix but
   * "layout/item_prefix" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Reads the name kept for a variable id, e.g. 2 gives "prefixClickListener". An absent id such
   * as 3 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a fresh empty list on each call, so no further mappers are merged in through this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<>(0);
  }

  private static class InnerBrLookup {
    /**
     * Four names keyed by the BR ids, filled when convertBrIdToString first reaches this class.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(4);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.prefixClickListener, "prefixClickListener");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Tag strings of the form "layout/<name>_0", each mapped to its layout id. Both getDataBinder
     * checks and getLayoutId read it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(17);

    static {
      sKeys.put("layout/activity_confirm_0", R.layout.activity_confirm);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_page_0", R.layout.activity_page);
      sKeys.put("layout/activity_registration_0", R.layout.activity_registration);
      sKeys.put("layout/dialog_phone_0", R.layout.dialog_phone);
      sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
      sKeys.put("layout/fragment_confirm_0", R.layout.fragment_confirm);
      sKeys.put("layout/fragment_first_step_0", R.layout.fragment_first_step);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_page_0", R.layout.fragment_page);
      sKeys.put("layout/fragment_second_step_0", R.layout.fragment_second_step);
      sKeys.put("layout/fragment_tasks_0", R.layout.fragment_tasks);
      sKeys.put("layout/fragment_third_step_0", R.layout.fragment_third_step);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_prefix_0", R.layout.item_prefix);
    }
  }
}
