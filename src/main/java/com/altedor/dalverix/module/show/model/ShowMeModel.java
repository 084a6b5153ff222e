/*
 * Static helpers that each send one request to an endpoint of HttpServerApi. Each helper fills a
 * string-keyed HashMap with parameters, calls the matching endpoint on the service that
 * HttpUtils.getInstance().getApiServer returns, composes in SwitchSchedulers.applySchedulers() and
 * subscribes. Success and failure go back to the caller's HttpResult, tagged with the TAG the
 * caller passed, and the Disposable from subscribe is handed to httpResult.disposable. Most
 * helpers read the logged-in user's id from the shared UserRepository.mUser at call time, so that
 * user must be set before they are called. No helper depends on another or on any call order.
 */
package com.altedor.dalverix.module.show.model;

import android.support.annotation.NonNull;

import com.altedor.dalverix.base.network.HttpServerApi;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.http.HttpUtils;
import com.renrira.rxjava.SwitchSchedulers;

import java.util.HashMap;

/**
 * Holds no fields and no instances, so every call is independent and the only shared input is
 * UserRepository.mUser.
 */
public class ShowMeModel {

    /**
     * Requests the team store list for the logged-in user; the response is not parsed here but
     * handed as-is to loadSuccessImpl under TAG.
     */
    public static void showMeList(final int TAG, @NonNull final HttpResult httpResult) {
        // subscribe is evaluated as the argument, so the request is already subscribed when
        // httpResult receives its Disposable, and HttpResult is what can later dispose it; every
        // other helper repeats this chain with only the endpoint and map changing.
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getTeamStoreList(new HashMap<String, String>() {
                            {
                                // The double-brace map is an anonymous HashMap subclass whose
                                // initializer runs here at construction, so mUser is read now; if
                                // mUser is null, the NullPointerException is thrown synchronously
                                // from this method and loadFailImpl is not called.
                                put("userId", UserRepository.mUser.userId);
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Sends only fixed values, so every call asks for the same first page of five themes and the
     * caller cannot change the filter or page.
     */
    public static void getThemeList(final int TAG, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getThemeList(new HashMap<String, String>() {
                            {
                                // The recommendSystemStatus value is sent as the literal string
                                // "2", not computed.
                                put("recommendSystemStatus", "2");
                                put("page", "1");
                                // With page "1" and size "5" at most five entries come back; more
                                // would need a caller-controlled page or size.
                                put("size", "5");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages the trend list, with page and size taken from the caller and a time value derived from
     * k.
     */
    public static void getTrendList(final int TAG, final int page, final int size,
                                    final long k, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getTrendList(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                put("page", String.valueOf(page));
                                put("size", String.valueOf(size));
                                // k is divided as a long with integer division, so the remainder
                                // is dropped: k = 12345 sends time "12", and any k from 0 to 999
                                // sends "0".
                                put("time", String.valueOf(k / 1000));
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Sends an empty parameter map: the empty initializer still creates an anonymous HashMap
     * subclass, but no key is put.
     */
    public static void getAllTheme(final int TAG, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getAllTheme(new HashMap<String, String>() {
                            {
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Requests one topic's detail for the logged-in user, keyed by the caller's id as
     * conversationId.
     */
    public static void topicDetail(final int TAG, final String id, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .topicDetail(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                // id + "" turns a null id into the four-character string "null"
                                // instead of leaving a null value in the map.
                                put("conversationId", id + "");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages the posts of one topic with a fixed size of 10; flag becomes type and trendId becomes
     * dynamicId.
     */
    public static void topicTrendList(final int TAG, final String id, final int flag, final int trendId, final int page, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .topicTrendList(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                // id goes into the map as-is, so a null id stays a null value
                                // here, unlike topicDetail, which converts it to "null".
                                put("conversationId", id);
                                put("page", page + "");
                                put("size", "10");
                                put("type", flag + "");
                                // Ints are joined with "" to form strings, so a trendId of 0 is
                                // sent as "0" and is never left out.
                                put("dynamicId", trendId + "");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages the articles of one topic with a fixed size of 10; the same map as topicTrendList but
     * with no dynamicId.
     */
    public static void getArticleList(final int TAG, final String id, final int flag, final int page, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getArticleList(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                put("conversationId", id);
                                put("page", page + "");
                                // Size is fixed at 10, so the caller chooses only the page.
                                put("size", "10");
                                put("type", flag + "");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Fetches the logged-in user's community themes as one page of up to 100 entries.
     */
    public static void getAllCommunityTheme(final int TAG, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getAllCommunityTheme(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                put("page", "1");
                                // Because page is fixed at "1", any themes past the first 100 are
                                // never requested.
                                put("size", "100");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Sends a follow change; the logged-in user's id is sent alongside the caller's three ids and
     * two codes.
     */
    public static void follow(final int TAG, final int userId, final int fansId, final int type, final int status, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .follow(new HashMap<String, String>() {
                            {
                                // The userId key holds the logged-in user, while the userId
                                // parameter of this method is sent under relationshipId.
                                put("userId", UserRepository.mUser.userId);
                                put("relationshipId", String.valueOf(userId));
                                // fansId is sent under followId; String.valueOf turns each int
                                // into decimal text, for example 7 becomes "7".
                                put("followId", String.valueOf(fansId));
                                put("type", String.valueOf(type));
                                put("status", String.valueOf(status));
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages the follow list with caller-set page and size; the same shape as getTrendList, but the
     * derived value goes under key.
     */
    public static void getFollowList(final int TAG, final int page, final int size, final long k, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getFollowList(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                put("page", String.valueOf(page));
                                put("size", String.valueOf(size));
                                // Same integer division as in getTrendList but sent under "key": k
                                // = 2500 gives "2", with the remainder dropped.
                                put("key", String.valueOf(k / 1000));
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Sends a favor change; the map matches follow's but uses favorId and adds conversationId.
     */
    public static void favor(final int TAG, final int userId, final int fansId, final int type, final int status, final int conversationId, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .favor(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                put("relationshipId", String.valueOf(userId));
                                put("favorId", String.valueOf(fansId));
                                put("type", String.valueOf(type));
                                put("status", String.valueOf(status));
                                // conversationId is sent as decimal text, so 0 is sent as "0" and
                                // is never left out.
                                put("conversationId", String.valueOf(conversationId));
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Fetches another user's homepage detail, sending both the logged-in user's id and the other
     * user's id.
     */
    public static void userHomepageDetail(final int TAG, final String userId, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .userHomepageDetail(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                // userId + "" turns a null argument into the string "null".
                                put("otherUserId", userId + "");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages another user's posts with a fixed size of 10; the argument order puts page before
     * userId.
     */
    public static void userHomepageDynamicList(final int TAG, final int page, final String userId, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .userHomepageDynamicList(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                // otherUserId comes from the argument, while userId is always the
                                // logged-in user.
                                put("otherUserId", userId + "");
                                put("page", page + "");
                                put("size", "10");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Fetches one trend's detail by numeric id for the logged-in user.
     */
    public static void getTrendDetail(final int TAG, final int id, @NonNull final HttpResult httpResult) {
        // Unlike the other helpers here, this one reports through httpResult.loadSuccess and
        // loadFail, not the Impl variants, so results reach HttpResult through a different pair of
        // methods.
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getTrendDetail(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                // "" + id turns the int into decimal text, for example 15 becomes
                                // "15".
                                put("id", "" + id);
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccess(TAG, response),
                                throwable -> httpResult.loadFail(TAG, throwable)));
    }

    /**
     * Pages the users followed by the user given as the argument, not necessarily the logged-in
     * user, with a fixed size of 10.
     */
    public static void getMyFollowedUser(final int TAG, final String userId, final int page, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getMyFollowedUser(new HashMap<String, String>() {
                            {
                                // This userId comes from the caller, so mUser is not read and a
                                // null mUser does not throw here.
                                put("userId", userId);
                                put("page", page + "");
                                put("size", "10");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages the topics followed by the user given as the argument, with a fixed size of 10; it
     * does not read mUser.
     */
    public static void getMyFollowedTopic(final int TAG, final String userId, final int page, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getMyFollowedTopic(new HashMap<String, String>() {
                            {
                                put("userId", userId);
                                put("page", page + "");
                                put("size", "10");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages the favors of the user given as the argument, with a fixed size of 10; it does not
     * read mUser.
     */
    public static void getMyFavors(final int TAG, final String userId, final int page, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getMyFavors(new HashMap<String, String>() {
                            {
                                put("userId", userId);
                                put("page", page + "");
                                put("size", "10");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages comment messages with a fixed size of 10; the user sent is always the logged-in one.
     */
    public static void getMessageComment(final int TAG, final int page, final String userId, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getMessageComment(new HashMap<String, String>() {
                            {
                                // The map's userId is taken from mUser, so the value sent does not
                                // depend on the userId argument.
                                put("userId", UserRepository.mUser.userId);
                                put("page", page + "");
                                put("size", "10");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages favor messages for the logged-in user with a fixed size of 10.
     */
    public static void getMessageFavor(final int TAG, final int page, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getMessageFavor(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                put("page", page + "");
                                put("size", "10");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages follow messages for the logged-in user with a fixed size of 10.
     */
    public static void getMessageFollow(final int TAG, final int page, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getMessageFollow(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                put("page", page + "");
                                put("size", "10");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Requests the unread message count; the map holds only userId.
     */
    public static void getMessageUnreadCount(final int TAG, final String userId, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getMessageUnreadCount(new HashMap<String, String>() {
                            {
                                // The id is read from mUser, so the userId argument does not
                                // change what is sent.
                                put("userId", UserRepository.mUser.userId);
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages messages of one messageType with a caller-set page and size, through the
     * getMessageSystem endpoint.
     */
    public static void getMessageList(final int TAG, final int messageType, final int page, final int size, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getMessageSystem(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                // userType is the fixed string "2", the same value
                                // setMessageReaded sends, so the list and the mark-read request
                                // use the same user type.
                                put("userType", "2");
                                put("messageType", messageType + "");
                                put("page", page + "");
                                // size comes from the caller here, unlike the message helpers
                                // above that fix it at 10.
                                put("size", size + "");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Marks messages as read for the logged-in user, with the fixed userType "2" and no message
     * id.
     */
    public static void setMessageReaded(final int TAG, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .setMessageReaded(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                // This map has no id key, so it does not target a single message;
                                // setMessageReadedOne is the helper for one message.
                                put("userType", "2");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Marks a single message as read by id; it sends no userId and does not read mUser.
     */
    public static void setMessageReadedOne(final int TAG, final int messageId, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .setMessageReadedOne(new HashMap<String, String>() {
                            {
                                // The message id becomes decimal text, for example 8 becomes "8".
                                put("id", "" + messageId);
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages the comments of an item by id with caller-set flag, page and size, all sent as decimal
     * text.
     */
    public static void getCommentList(final int TAG, final int articleId, final int flag, final int page, final int size, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getCommentList(new HashMap<String, String>() {
                            {
                                // This map has no userId, so the request does not depend on mUser.
                                put("id", "" + articleId);
                                put("type", "" + flag);
                                put("page", "" + page);
                                put("size", "" + size);
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Posts a comment; the key under which articleId is sent depends on flag, and content goes in
     * unchanged.
     */
    public static void commentCommit(final int TAG, final int pid, final int articleId
            , final int conversationId, final int targetUserId, final String content
            , final int flag, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .commentCommit(new HashMap<String, String>() {
                            {
                                put("pid", "" + pid);
                                put("conversationId", "" + conversationId);
                                put("targetUserId", "" + targetUserId);
                                put("userId", UserRepository.mUser.userId);
                                // content is put as-is, so a null content stays a null value in
                                // the map rather than becoming "null".
                                put("content", content);
                                put("type", "" + flag);
                                // The key is chosen by flag: flag 1 with articleId 42 sends
                                // dynamicId "42", while any other flag, for example 2, sends
                                // articleId "42"; type carries the flag in both cases.
                                if (flag == 1) {
                                    put("dynamicId", "" + articleId);
                                } else {
                                    put("articleId", "" + articleId);
                                }
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Pages the replies to one comment by id, with caller-set flag, page and size.
     */
    public static void getReplyDetail(final int TAG, final int commentId, final int flag, final int page, final int size, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getReplyDetail(new HashMap<String, String>() {
                            {
                                put("id", "" + commentId);
                                put("type", "" + flag);
                                put("page", "" + page);
                                put("size", "" + size);
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }
    /**
     * Creates a post for the logged-in user from a picture URL, a conversation id and text, all
     * passed as strings.
     */
    public static void addDynamics(final int TAG,  final String picUrl, final String conversationId, final String content, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .addDynamics(new HashMap<String, String>() {
                            {

                                put("userId", UserRepository.mUser.userId);
                                // "" + picUrl turns a null picUrl into the string "null", and the
                                // same holds for conversationId and content on the next lines.
                                put("picUrl", "" + picUrl);
                                put("conversationId", "" + conversationId);
                                put("content", "" + content);
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }
    /**
     * Requests the topic list for creating a post; the map is empty, so only the endpoint matters.
     */
    public static void addDynamics_TopicList(final int TAG, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .addDynamics_TopicList(new HashMap<String, String>() {
                            {
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }
    /**
     * Deletes one comment by its numeric id; no user id is sent.
     */
    public static void deleteComment(final int TAG, final int commentId, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .deleteComment(new HashMap<String, String>() {
                            {
                                put("id", "" + commentId);
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Fetches one article's detail for the logged-in user by numeric id.
     */
    public static void getArticleDetail(final int TAG, final int ArticleId, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .getArticleDetail(new HashMap<String, String>() {
                            {
                                put("userId", UserRepository.mUser.userId);
                                put("id", "" + ArticleId);
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Adds a click count to one item by id; the map holds only the id.
     */
    public static void addClickCount(final int TAG, final int ArticleId, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .addClickCount(new HashMap<String, String>() {
                            {
                                put("id", "" + ArticleId);
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Deletes an item by id together with its conversationId, both sent as decimal text.
     */
    public static void deleteShow(final int TAG, final int ArticleId, final int conversationId, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .deleteShow(new HashMap<String, String>() {
                            {
                                put("id", "" + ArticleId);
                                put("conversationId", "" + conversationId);
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }

    /**
     * Adds a share count to one item by id; ArticleId + "" gives the same decimal text as "" +
     * ArticleId.
     */
    public static void shareCount(final int TAG, final int ArticleId, @NonNull final HttpResult httpResult) {
        httpResult.disposable(
                HttpUtils.getInstance().getApiServer(HttpServerApi.class)
                        .shareCount(new HashMap<String, String>() {
                            {
                                put("id", ArticleId + "");
                            }
                        })
                        .compose(SwitchSchedulers.applySchedulers())
                        .subscribe(response -> httpResult.loadSuccessImpl(TAG, response),
                                throwable -> httpResult.loadFailImpl(TAG, throwable)));
    }
}
