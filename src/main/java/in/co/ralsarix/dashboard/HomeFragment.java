/*
 * A fragment that inflates the home layout and turns taps on its tiles into calls on the hosting
 * context. onAttach captures the host as IOnDashboardItemClickListener, and onCreateView inflates
 * the layout and wires nine click handlers. Each handler reads the listener at tap time and
 * forwards either an ApiEvent or a DashboardAction with null data. The fragment does no work of
 * its own beyond these forwarded calls.
 */
package in.co.ralsarix.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHButton;

import java.util.HashMap;

public final class HomeFragment extends Fragment {
   /**
    * Set only in onAttach, and only when the host context implements the interface. Otherwise it
    * stays null and every tap below is silently ignored.
    */
   private IOnDashboardItemClickListener listener;
   private HashMap viewCache;

   /**
    * Each findViewById result is cast to the widget class the layout must use: BHButton, ImageView
    * or CardView. A different view type makes the cast throw ClassCastException during
    * onCreateView, and a missing id gives a NullPointerException on setOnClickListener.
    */
   private final void initClickListeners(View view) {
      ((BHButton)view.findViewById(ViewIds.inStoreBilling)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The field is read on each tap, so the handler uses whatever listener is current
            // then. The null check covers hosts that do not implement the interface.
            IOnDashboardItemClickListener current = HomeFragment.this.listener;
            if(current != null) {
               // This tile and the next one send an ApiEvent singleton through callApiEvent
               // instead of calling actionDashboard.
               current.callApiEvent(ApiEvent.EmptyOrderEvent.INSTANCE);
            }

         }
      });
      ((BHButton)view.findViewById(ViewIds.onlineOrder)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            IOnDashboardItemClickListener current = HomeFragment.this.listener;
            if(current != null) {
               current.callApiEvent(ApiEvent.ValueApi.INSTANCE);
            }

         }
      });
      ((BHButton)view.findViewById(ViewIds.collectPayment)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            IOnDashboardItemClickListener current = HomeFragment.this.listener;
            if(current != null) {
               // The remaining handlers differ only in the DashboardAction they send. None of them
               // passes data, so the host always receives null as the second argument.
               current.actionDashboard(DashboardAction.OPEN_PAYMENT, null);
            }

         }
      });
      ((BHButton)view.findViewById(ViewIds.transHistory)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            IOnDashboardItemClickListener current = HomeFragment.this.listener;
            if(current != null) {
               current.actionDashboard(DashboardAction.OPEN_TRANSACTION_HISTORY, null);
            }

         }
      });
      ((BHButton)view.findViewById(ViewIds.addCustomer)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            IOnDashboardItemClickListener current = HomeFragment.this.listener;
            if(current != null) {
               current.actionDashboard(DashboardAction.OPEN_CREATE_CUSTOMER, null);
            }

         }
      });
      ((BHButton)view.findViewById(ViewIds.promo)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            IOnDashboardItemClickListener current = HomeFragment.this.listener;
            if(current != null) {
               current.actionDashboard(DashboardAction.OPEN_PROMO, null);
            }

         }
      });
      ((ImageView)view.findViewById(ViewIds.analytics)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            IOnDashboardItemClickListener current = HomeFragment.this.listener;
            if(current != null) {
               current.actionDashboard(DashboardAction.OPEN_ANALYTICS, null);
            }

         }
      });
      ((ImageView)view.findViewById(ViewIds.settlementBtn)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            IOnDashboardItemClickListener current = HomeFragment.this.listener;
            if(current != null) {
               current.actionDashboard(DashboardAction.OPEN_SETTLEMENT, null);
            }

         }
      });
      ((ImageView)view.findViewById(ViewIds.products)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            IOnDashboardItemClickListener current = HomeFragment.this.listener;
            if(current != null) {
               current.actionDashboard(DashboardAction.OPEN_PRODUCT_LIST, null);
            }

         }
      });
      ((CardView)view.findViewById(ViewIds.gift_cards)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            IOnDashboardItemClickListener current = HomeFragment.this.listener;
            if(current != null) {
               current.actionDashboard(DashboardAction.GIFT_CARDS, null);
            }

         }
      });
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Empties viewCache when the view goes away. The fragment instance itself may outlive its
      // view and create a new one later.
      this._$_clearFindViewByIdCache();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      View view = inflater.inflate(R.layout.fragment_home_fragment1, container, false);
      this.initClickListeners(view);
      return view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // No exception is raised when the host lacks the interface; taps simply do nothing.
      if(context instanceof IOnDashboardItemClickListener) {
         this.listener = (IOnDashboardItemClickListener)context;
      }

   }

   public void _$_clearFindViewByIdCache() {
      // The null check covers the case where viewCache was never assigned.
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }
}
