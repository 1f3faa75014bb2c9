/*
 * Represents one page of comments with their nested replies. commentList holds paging counters and
 * a list of CommentItem, and each CommentItem holds its own huifuList of CommentReplyItem. The two
 * item classes have all-args constructors and no setters. All three classes are non-static inner
 * classes, so building one requires an enclosing CommentResultBean instance, written as outer.new
 * CommentItem(...).
 */
package com.lv.lvxun.bean;

import com.lv.lvxun.base.BaseResultBean;

import java.util.List;

public class CommentResultBean extends BaseResultBean {
  private CommentResult commentList;

  public CommentResult getCommentList() {
    return commentList;
  }

  /**
   * This is the paging wrapper. Its items list is null until set, so check it before iterating.
   */
  public class CommentResult {
    private int currentPage;
    private int isMore;
    private int pageSize;
    private int startIndex;
    private int totalNum;
    private int totalPage;
    private List<CommentItem> items;

    public int getCurrentPage() {
      return currentPage;
    }

    public int getIsMore() {
      return isMore;
    }

    public int getPageSize() {
      return pageSize;
    }

    public int getStartIndex() {
      return startIndex;
    }

    public int getTotalNum() {
      return totalNum;
    }

    public int getTotalPage() {
      return totalPage;
    }

    public List<CommentItem> getItems() {
      return items;
    }
  }

  public class CommentItem {
    private String content;
    private String create_time;
    private String head_img;
    private String id;
    private String username;
    private String ws_company;
    private String ws_duty;
    private String uid;
    private List<CommentReplyItem> huifuList;

    /**
     * The parameter order differs from the field order: create_time comes first, content third,
     * uid seventh and ws_duty eighth. Positional calls must follow this signature, not the field
     * list. Every argument is a String, so a swapped pair compiles without error and silently
     * stores values in the wrong fields.
     */
    public CommentItem(String create_time, String head_img, String content, String id, String username, String ws_company, String uid, String ws_duty, List<CommentReplyItem> huifuList) {
      this.create_time = create_time;
      this.head_img = head_img;
      this.content = content;
      this.id = id;
      this.username = username;
      this.ws_company = ws_company;
      this.uid = uid;
      this.ws_duty = ws_duty;
      // Only the list reference passed in is stored, so later changes to that list show through
      // getHuifuList.
      this.huifuList = huifuList;
    }

    public String getCreate_time() {
      return create_time;
    }

    public String getHead_img() {
      return head_img;
    }

    public String getContent() {
      return content;
    }

    public String getId() {
      return id;
    }

    public String getUsername() {
      return username;
    }

    public String getWs_company() {
      return ws_company;
    }

    public String getUid() {
      return uid;
    }

    public String getWs_duty() {
      return ws_duty;
    }

    public List<CommentReplyItem> getHuifuList() {
      return huifuList;
    }
  }

  public class CommentReplyItem {
    private String content;
    private String create_time;
    private String head_img;
    private String ufcompany;
    private String id;
    private String ufduty;
    private String ufhead_img;
    private String ufuid;
    private String ufusername;
    private String uid;
    private String username;
    private String ws_company;
    private String ws_duty;

    /**
     * Takes thirteen String parameters in exactly the field order. The uf-prefixed group is kept
     * apart from uid, username, ws_company and ws_duty. Because all the types match, any misplaced
     * argument still compiles and lands in the wrong field.
     */
    public CommentReplyItem(String content, String create_time, String head_img, String ufcompany, String id, String ufduty, String ufhead_img, String ufuid, String ufusername, String uid, String username, String ws_company, String ws_duty) {
      this.content = content;
      this.create_time = create_time;
      this.head_img = head_img;
      this.ufcompany = ufcompany;
      this.id = id;
      this.ufduty = ufduty;
      this.ufhead_img = ufhead_img;
      this.ufuid = ufuid;
      this.ufusername = ufusername;
      this.uid = uid;
      this.username = username;
      this.ws_company = ws_company;
      this.ws_duty = ws_duty;
    }

    public String getContent() {
      return content;
    }

    public String getCreate_time() {
      return create_time;
    }

    public String getHead_img() {
      return head_img;
    }

    public String getUfcompany() {
      return ufcompany;
    }

    public String getId() {
      return id;
    }

    public String getUfduty() {
      return ufduty;
    }

    public String getUfhead_img() {
      return ufhead_img;
    }

    public String getUfuid() {
      return ufuid;
    }

    public String getUfusername() {
      return ufusername;
    }

    public String getUid() {
      return uid;
    }

    public String getUsername() {
      return username;
    }

    public String getWs_company() {
      return ws_company;
    }

    public String getWs_duty() {
      return ws_duty;
    }
  }
}
