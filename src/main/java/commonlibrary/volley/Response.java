package commonlibrary.volley;

/**
 * 公共库的请求回调接口
 */
public class Response {

    /** 上传进度：count 为总字节数，current 为已写字节数 */
    public interface LoadingListener {
        void onLoading(long count, long current);
    }
}
