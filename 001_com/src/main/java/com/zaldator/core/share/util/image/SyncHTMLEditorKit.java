package com.zaldator.core.share.util.image;

import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;
import javax.swing.text.html.StyleSheet;

/**
 * SyncHTMLEditorKit
 * html editor kit that loads the document and its images synchronously, so a pane can be painted
 * right after setText; fonts are resolved by CawStyleSheet (jasper pdf fonts)
 */
public class SyncHTMLEditorKit extends HTMLEditorKit {

  private static final long serialVersionUID = 1L;

  @Override
  public Document createDefaultDocument() {
    StyleSheet styles = new CawStyleSheet();
    styles.addStyleSheet(getStyleSheet());
    HTMLDocument doc = new HTMLDocument(styles);
    doc.setParser(getParser());
    // no asynchronous loading
    doc.setAsynchronousLoadPriority(-1);
    return doc;
  }

  @Override
  public ViewFactory getViewFactory() {
    return new HTMLFactory() {
      @Override
      public View create(Element elem) {
        View view = super.create(elem);
        if (view instanceof ImageView) {
          ((ImageView) view).setLoadsSynchronously(true);
        }
        return view;
      }
    };
  }
}
