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

import kotlin.Metadata;

@Metadata(
   d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0002J\u0010\u0010\t\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\u000bH\u0016J&\u0010\f\u001a\u0004\u0018\u00010\b2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0016R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"},
   d2 = {"Lin/co/ralsarix/dashboard/HomeFragment;", "Landroidx/fragment/app/Fragment;", "()V", "iListerner", "Lin/co/ralsarix/dashboard/IOnDashboardItemClickListener;", "initUI", "", "view", "Landroid/view/View;", "onAttach", "context", "Landroid/content/Context;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "app_release"},
   mv = {1, 1, 16}
)
public final class HomeFragment extends Fragment {
   private IOnDashboardItemClickListener listener;
   private HashMap viewCache;

   private final void initClickListeners(View view) {
      ((BHButton)view.findViewById(ViewIds.inStoreBilling)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            IOnDashboardItemClickListener current = HomeFragment.this.listener;
            if(current != null) {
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
   public void Z() {
      super.Z();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_home_fragment1, container, false);
      this.initClickListeners(view);
      return view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      if(context instanceof IOnDashboardItemClickListener) {
         this.listener = (IOnDashboardItemClickListener)context;
      }

   }

   public void _$_clearFindViewByIdCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }
}
