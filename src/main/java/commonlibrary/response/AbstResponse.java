/*
 * Base for response parsers: subclasses implement parserData and can use getBean, while the result
 * bean and error text are kept in protected fields for them.
 */
package commonlibrary.response;

import com.google.gson.Gson;
import com.zalleria.library.bean.ResultBean;

/**
 * 响应解析基类：保存结果码或错误信息，并把 json 解析成 bean
 */
public abstract class AbstResponse {
    protected ResultBean resultBean;
    protected String errorMsg;

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    /**
     * Only the message is kept; url and actionId are ignored here.
     */
    public void getError(String errorMsg, String url, int actionId) {
        this.errorMsg = errorMsg;
    }

    public abstract Object parserData(String json, Gson gson);

    protected Object getBean(String json, Gson gson, Class cls) {
        return gson.fromJson(json, cls);
    }
}
