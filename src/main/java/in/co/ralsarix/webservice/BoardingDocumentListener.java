/*
 * ErrorListener callback that receives a BoardingCategoryResponse through onBoardingDocument.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.boarding.BoardingCategoryResponse;

public interface BoardingDocumentListener extends ErrorListener {
    void onBoardingDocument(BoardingCategoryResponse boardingCategoryResponse);
}
