/*
 * Declares nothing itself. It joins four webservice callback interfaces so that one implementer
 * satisfies all of them at once.
 */
package in.co.ralsarix.dashboard;

import in.co.ralsarix.webservice.IGetEmptyOrderList;
import in.co.ralsarix.webservice.NotificationListener;
import in.co.ralsarix.webservice.IOrderByStatusCallback;
import in.co.ralsarix.webservice.IValueTypeCallback;

public interface DashboardContract extends NotificationListener, IGetEmptyOrderList, IOrderByStatusCallback, IValueTypeCallback {
}
