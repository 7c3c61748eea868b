package in.co.ralsarix.dashboard;

import in.co.ralsarix.webservice.InStoreItemListener;
import in.co.ralsarix.webservice.NotificationListener;
import in.co.ralsarix.webservice.OrderListener;
import in.co.ralsarix.webservice.ValueListListener;

/**
 * Adds no methods of its own and joins the four webservice listener interfaces into one type.
 */
public interface DashboardContract extends NotificationListener, InStoreItemListener, OrderListener, ValueListListener {
}
