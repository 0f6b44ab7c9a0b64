/*
 * Callback that receives a parsed result object together with its request's action id.
 */
package commonlibrary.response;

/**
 * 接收解析后的网络数据
 */
public interface InterfaceLoadData {
    void loadNetData(Object o, int actionId);
}
