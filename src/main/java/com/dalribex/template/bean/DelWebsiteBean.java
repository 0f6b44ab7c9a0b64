package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

/**
 * Reply of deleting all site letters.
 */
public class DelWebsiteBean extends ResultBean {
}
