package in.co.ralsarix.webservice;

/**
 * The plain reply with only a responseCode and a responseMessage; the responses that carry more
 * extend it.
 */
public class GeneralResponse extends BaseResponse {
}
