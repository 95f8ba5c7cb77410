/*
 * Read-only notice entry with title, content and publishTime strings; publishTime is text, so no
 * date format is enforced.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticelist;

import java.io.Serializable;

public class NoticeIntroduction implements Serializable {
	private String title;
	private String content;
	private String publishTime;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPublishTime() {
		return publishTime;
	}
}
