/*
 * Unit tests for a JSP tag that writes a script to break out of frames. The constructor gives the
 * tag a mocked PageContext that returns a mocked JspWriter. Each test then calls the tag's
 * lifecycle methods directly and checks what reached the writer.
 */
package com.cj.topwin;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;

public class topWindowTagTest {
  private static final String SCRIPT = "<script language=\"JavaScript\">\n"
      + "if (window!=top) { top.location.href=location.href; }\n</script>";
  private JspWriter out = mock(JspWriter.class);
  private topWindowTag tag = new topWindowTag();

  public topWindowTagTest() {
    PageContext pageContext = mock(PageContext.class);
    when(pageContext.getOut()).thenReturn(out);
    tag.setPageContext(pageContext);
  }

  @Test
  public void writesScriptAndSkipsBody() throws Exception {
    assertEquals(Tag.SKIP_BODY, tag.doStartTag());
    assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
    verify(out).write(contains(SCRIPT));
  }

  @Test
  public void condFalseKeptOnReuseUntilRelease() throws Exception {
    // A false condition suppresses output across repeated doEndTag calls. Only release restores
    // the default, so the script is written again afterwards.
    tag.setCond(false);
    tag.doEndTag();
    tag.doEndTag();
    verifyNoInteractions(out);
    tag.release();
    tag.doEndTag();
    verify(out).write(contains(SCRIPT));
  }

  @Test
  public void ioErrorBecomesJspException() throws Exception {
    // A write failure must surface as a JspException whose message is the IOException text
    // prefixed with "IO Error: ".
    doThrow(new IOException("closed")).when(out).write(anyString());
    tag.doStartTag();
    try {
      tag.doEndTag();
      fail();
    } catch (JspException e) {
      assertEquals("IO Error: closed", e.getMessage());
    }
  }
}
