/*
 * Response type holding private title and subtitle strings, both starting empty, with no
 * accessors.
 */
package in.co.ralsarix.microsite;

import in.co.ralsarix.webservice.BaseResponse;

public final class MicrositeDraft extends BaseResponse {
    private String title = "";
    private String subtitle = "";
}
