package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

/**
 * A reply that carries only a code and a message.
 */
public class StatusBean extends ResultBean {
}
