/*
 * Defines a closed set of events: the private constructor lets only the nested classes extend
 * ApiEvent, so a handler can cover every case. Events without data are singletons reached through
 * INSTANCE and can be matched by identity. OnOrderTypeSelected carries a ProductCategory and
 * compares by value.
 */
package in.co.ralsarix.dashboard;

import in.co.ralsarix.webservice.ProductCategory;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiEvent {
   private ApiEvent() {
   }

   public static final class ApplicationUpdate extends ApiEvent {
      /**
       * The constructor is private, so this shared instance is the only one, and either == or
       * instanceof identifies the event.
       */
      public static final ApplicationUpdate INSTANCE = new ApplicationUpdate();

      private ApplicationUpdate() {
      }
   }

   public static final class EmptyOrderEvent extends ApiEvent {
      public static final EmptyOrderEvent INSTANCE = new EmptyOrderEvent();

      private EmptyOrderEvent() {
      }
   }

   public static final class OnOrderTypeSelected extends ApiEvent {
      private final ProductCategory list;

      public OnOrderTypeSelected(ProductCategory list) {
         this.list = list;
      }

      public final ProductCategory getList() {
         return this.list;
      }

      /**
       * Two events are equal when both are OnOrderTypeSelected and their lists match through
       * Intrinsics.areEqual, which treats two nulls as equal and otherwise calls
       * ProductCategory.equals.
       */
      @Override
      public boolean equals(Object other) {
         if(this != other) {
            if(other instanceof ApiEvent.OnOrderTypeSelected) {
               ApiEvent.OnOrderTypeSelected that = (ApiEvent.OnOrderTypeSelected)other;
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
         // A null list hashes to 0, so two events built with null are equal and share a hash,
         // which keeps hashCode consistent with equals.
         ProductCategory list = this.list;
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
         return "OnOrderTypeSelected(list=" + this.list + ")";
      }
   }

   public static final class NotificationCount extends ApiEvent {
      public static final NotificationCount INSTANCE = new NotificationCount();

      private NotificationCount() {
      }
   }

   public static final class RefreshCount extends ApiEvent {
      public static final RefreshCount INSTANCE = new RefreshCount();

      private RefreshCount() {
      }
   }

   public static final class UPITransactionDetailData extends ApiEvent {
      public static final UPITransactionDetailData INSTANCE = new UPITransactionDetailData();

      private UPITransactionDetailData() {
      }
   }

   public static final class ValueApi extends ApiEvent {
      public static final ValueApi INSTANCE = new ValueApi();

      private ValueApi() {
      }
   }
}
