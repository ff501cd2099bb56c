/*
 * A JSP tag handler whose end tag writes a script that reloads the current page as the top window
 * whenever it is shown inside a frame; it emits the script only while cond is true, skips any tag
 * body, and lets the rest of the page run.
 */
package com.cj.topwin;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class topWindowTag implements Tag {
  private PageContext pageContext;
  private Tag parent;
  /**
   * Starts true and is set back to true by release, so a reused handler emits the script unless
   * the page sets cond to false.
   */
  private boolean cond = true;

  public void setCond(boolean pcond) {
    cond = pcond;
  }

  public boolean getCond() {
    return cond;
  }

  public int doStartTag() throws JspException {
    return Tag.SKIP_BODY;
  }

  public int doEndTag() throws JspException {
    if (cond) {
      // script that moves the page out of any enclosing frame
      StringBuffer outStr = new StringBuffer();
      outStr.append("\n<script language=\"JavaScript\">\n");
      outStr.append("if (window!=top) { top.location.href=location.href; }\n");
      outStr.append("</script>\n");
      try {
        pageContext.getOut().write(outStr.toString());
      }
      catch (IOException e) {
        throw new JspException("IO Error: " + e.getMessage());
      }
    }
    return Tag.EVAL_PAGE;
  }

  public void setPageContext(PageContext pageContext) {
    this.pageContext = pageContext;
  }

  public void setParent(Tag parent) {
    this.parent = parent;
  }

  public Tag getParent() {
    return this.parent;
  }

  public void release() {
    dropData();
  }

  private void dropData() {
    cond = true;
  }
}
