/*
 * Defines a closed set of result events on the same pattern as ApiEvent, where the private
 * constructor limits subclasses to the nested ones. Login is a singleton with no data.
 * ReplaceFragment, OrderResponseNotifier, GetApplicationUpdate, GetEmptyOrderList and
 * GetUPITransactionData each wrap one payload, and BottomNotifier holds an index and count pair.
 * Those six implement equals, hashCode and toString from their contents, so two events holding
 * equal contents compare equal and print alike.
 */
package in.co.ralsarix.dashboard;

import androidx.fragment.app.Fragment;

import in.co.ralsarix.account.AppVersionInfo;
import in.co.ralsarix.instoresale.InstoreBillModelResponse;
import in.co.ralsarix.orders.OrderItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiEventResp {
   private ApiEventResp() {
   }

   public static final class Login extends ApiEventResp {
      /**
       * This is the sole instance, since the constructor is private, so match it by identity.
       */
      public static final Login INSTANCE = new Login();

      private Login() {
      }
   }

   /**
    * Equality follows the Fragment reference, and AndroidX Fragment.equals is identity-based. Two
    * events are therefore equal only when they hold the same Fragment instance or both hold null.
    */
   public static final class ReplaceFragment extends ApiEventResp {
      private Fragment fragment;

      @Override
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof ApiEventResp.ReplaceFragment) {
               ApiEventResp.ReplaceFragment that = (ApiEventResp.ReplaceFragment)other;
               if(Intrinsics.areEqual(this.fragment, that.fragment)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public final Fragment getFragment() {
         return this.fragment;
      }

      @Override
      public int hashCode() {
         Fragment fragment = this.fragment;
         int hash;
         if(fragment != null) {
            hash = fragment.hashCode();
         } else {
            hash = 0;
         }

         return hash;
      }

      @Override
      public String toString() {
         // Prints the field under the label frag, not fragment.
         return "ReplaceFragment(frag=" + this.fragment + ")";
      }

      protected ReplaceFragment() {
      }
   }

   public static final class OrderResponseNotifier extends ApiEventResp {
      /**
       * The list is stored as passed, without a copy, and getList returns the same object. Changes
       * made to that list later also change what equals and hashCode see.
       */
      private final ArrayList<OrderItem> list;

      public OrderResponseNotifier(ArrayList<OrderItem> list) {
         this.list = list;
      }

      public final ArrayList<OrderItem> getList() {
         return this.list;
      }

      @Override
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof ApiEventResp.OrderResponseNotifier) {
               ApiEventResp.OrderResponseNotifier that = (ApiEventResp.OrderResponseNotifier)other;
               // ArrayList equality compares element by element in order, using OrderItem.equals
               // for each element. Two notifiers holding separately built but equal lists are
               // therefore equal.
               if(Intrinsics.areEqual(this.list, that.list)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         // ArrayList.hashCode combines the element hashes, so it agrees with the element-wise
         // equals; a null list gives 0.
         ArrayList<OrderItem> list = this.list;
         int hash;
         if(list != null) {
            hash = list.hashCode();
         } else {
            hash = 0;
         }

         return hash;
      }

      @Override
      public String toString() {
         return "OrderResponseNotifier(list=" + this.list + ")";
      }
   }

   public static final class GetApplicationUpdate extends ApiEventResp {
      /**
       * Equality and hashing delegate to AppVersionInfo, so they work by value only as far as that
       * class defines equals and hashCode.
       */
      private final AppVersionInfo resp;

      public GetApplicationUpdate(AppVersionInfo resp) {
         this.resp = resp;
      }

      @Override
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof ApiEventResp.GetApplicationUpdate) {
               ApiEventResp.GetApplicationUpdate that = (ApiEventResp.GetApplicationUpdate)other;
               if(Intrinsics.areEqual(this.resp, that.resp)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public final AppVersionInfo getResp() {
         return this.resp;
      }

      @Override
      public int hashCode() {
         AppVersionInfo resp = this.resp;
         int hash;
         if(resp != null) {
            hash = resp.hashCode();
         } else {
            hash = 0;
         }

         return hash;
      }

      @Override
      public String toString() {
         return "GetApplicationUpdate(resp=" + this.resp + ")";
      }
   }

   public static final class GetEmptyOrderList extends ApiEventResp {
      /**
       * Follows the same single-payload pattern as GetApplicationUpdate, wrapping an
       * InstoreBillModelResponse that is compared with Intrinsics.areEqual.
       */
      private final InstoreBillModelResponse resp;

      public GetEmptyOrderList(InstoreBillModelResponse resp) {
         this.resp = resp;
      }

      @Override
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof ApiEventResp.GetEmptyOrderList) {
               ApiEventResp.GetEmptyOrderList that = (ApiEventResp.GetEmptyOrderList)other;
               if(Intrinsics.areEqual(this.resp, that.resp)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         InstoreBillModelResponse resp = this.resp;
         int hash;
         if(resp != null) {
            hash = resp.hashCode();
         } else {
            hash = 0;
         }

         return hash;
      }

      @Override
      public String toString() {
         return "GetEmptyOrderList(resp=" + this.resp + ")";
      }
   }

   public static final class GetUPITransactionData extends ApiEventResp {
      /**
       * Carries a DashboardResponse, whose equals and hashCode decide whether two of these events
       * are equal.
       */
      private final DashboardResponse resp;

      public GetUPITransactionData(DashboardResponse resp) {
         this.resp = resp;
      }

      @Override
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof ApiEventResp.GetUPITransactionData) {
               ApiEventResp.GetUPITransactionData that = (ApiEventResp.GetUPITransactionData)other;
               if(Intrinsics.areEqual(this.resp, that.resp)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public final DashboardResponse getResp() {
         return this.resp;
      }

      @Override
      public int hashCode() {
         DashboardResponse resp = this.resp;
         int hash;
         if(resp != null) {
            hash = resp.hashCode();
         } else {
            hash = 0;
         }

         return hash;
      }

      @Override
      public String toString() {
         return "GetUPITransactionData(resp=" + this.resp + ")";
      }
   }

   public static final class BottomNotifier extends ApiEventResp {
      /**
       * Both fields take part in equality, and neither is range-checked, so any int, including a
       * negative one, is accepted.
       */
      private final int index;
      private final int count;

      public final int getCount() {
         return this.count;
      }

      @Override
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof ApiEventResp.BottomNotifier) {
               ApiEventResp.BottomNotifier that = (ApiEventResp.BottomNotifier)other;
               if(this.index == that.index && this.count == that.count) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public final int getIndex() {
         return this.index;
      }

      @Override
      public int hashCode() {
         // Combines the fields as index * 31 + count, so index 2 and count 5 give 67. For large
         // values the multiply can overflow and wrap, which changes only the hash and not
         // equality.
         return this.index * 31 + this.count;
      }

      @Override
      public String toString() {
         return "BottomNotifier(index=" + this.index + ", count=" + this.count + ")";
      }

      /**
       * The fields are final, so each new index or count needs a new BottomNotifier.
       */
      public BottomNotifier(int index, int count) {
         this.index = index;
         this.count = count;
      }
   }
}
