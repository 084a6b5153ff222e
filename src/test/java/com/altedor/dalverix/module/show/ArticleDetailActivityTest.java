/*
 * Opens an article from the community's followed feed and tests what its detail screen sends: a
 * comment, a blank comment that is refused, a favour and a share, and a reply made from the
 * all-comments list. Each test starts from openArticle, which leaves the detail screen loaded and
 * settled.
 */
package com.altedor.dalverix.module.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An article from the followed feed, its comments and replies, favour and share. */
public class ArticleDetailActivityTest extends ShowCase {

    private ArticleDetailActivity openArticle() throws Exception {
        MainActivity main = openCommunity();
        clickTab(main, "关注");
        click(main, R.id.ll_article_root);
        ArticleDetailActivity article = nextOf(main, ArticleDetailActivity.class);
        WebView web = article.findViewById(R.id.wv_article);
        // No page loads under the test, so the page client's onPageFinished is called by hand to
        // let the screen run its after-load steps before the checks.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        settle(2000);
        return article;
    }

    @Test
    public void commentOnAnArticle() throws Exception {
        ArticleDetailActivity article = openArticle();
        assertEquals("标题", text(article, R.id.tv_article_title));
        assertTrue(shown(article).contains("内容介绍2"));
        WebView web = article.findViewById(R.id.wv_article);
        assertTrue(web.getUrl(), web.getUrl().startsWith("https://"));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());

        click(article, R.id.tv_detail_comment);
        comment("练得好");
        Map<String, String> sent = server.last("control/v2/Community/AddDynamicComment").fields;
        assertEquals("练得好", sent.get("content"));
        // A comment on the article itself is sent with pid 0; the reply in the last test carries
        // pid 1 instead.
        assertEquals("0", sent.get("pid"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        ArticleDetailActivity article = openArticle();
        click(article, R.id.tv_detail_comment);
        comment("   ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // server.last gives null when no such request was made, which is how a comment that was
        // never sent is checked.
        assertNull(server.last("control/v2/Community/AddDynamicComment"));
    }

    @Test
    public void favourAndShareAreSent() throws Exception {
        ArticleDetailActivity article = openArticle();
        click(article, R.id.iv_detail_favor);
        assertEquals("2", server.last("control/v2/Community/FavorTop").fields.get("status"));

        click(article, R.id.iv_detail_share);
        // Picks share target 1 in the open share panel; the share-count request must then carry
        // article id 1.
        OnekeyShare.showing().shareTo(1, article.getWindow().getDecorView());
        settle(1000);
        assertEquals("1", server.last("control/v2/Community/ShareCount").fields.get("id"));
    }

    @Test
    public void allCommentsThenAReplyToOne() throws Exception {
        ArticleDetailActivity article = openArticle();
        click(article, R.id.iv_detail_comment);
        Activity all = next(article);
        // The title of the all-comments page counts the stubbed comments, two here.
        assertEquals("全部评论(2)", toolbarTitle(all));

        click(all, R.id.ll_reply);
        Activity reply = next(all);
        assertTrue(toolbarTitle(reply).startsWith("回复("));
        click(withText(reply, "回复…"));
        comment("同感");
        Map<String, String> sent = server.last("control/v2/Community/AddDynamicComment").fields;
        assertEquals("同感", sent.get("content"));
        assertEquals("1", sent.get("pid"));
    }
}
