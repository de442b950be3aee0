package app.api;

import org.json.JSONObject;

/**
 * A helper to accumulate data and status of a response in structured way.
 */
public class ResponseHolder {
    /**
     * Created once per holder, so it is never null after construction.
     */
    public ResponseData response;

    public ResponseHolder() {
        response = new ResponseData();
    }

    /**
     * Inner (non-static) class, so instances need an enclosing ResponseHolder.
     */
    public class ResponseData {
        public String status;
        public JSONObject successData;
        public JSONObject failData;
    }
}
