// Stand-in for the app's backend (the /api/ routes of its many hosts): the work of every route, on in-memory state.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Backend {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final int PAGE_SIZE = 10;

    /** A route's refusal, answered as {code,msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final class User {
        public String id, phone, pwd, payPwd = "", yunxinToken, info = "0", name = "", duty = "", company = "",
                roleId = "", headImg = "", countryId, provinceId, cityId, address = "", approve = "0", approveType = "",
                idcardZ = "", idcardF = "", legalName = "", socialCode = "", license = "", approveTime = "",
                auditTime = "", approveReason = "", pid = "", disabled = "0";
        public BigDecimal balance = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        public final String[] openids = new String[4];
        final Set<String> visitors = new LinkedHashSet<>();
    }

    public static final class Product {
        public String id, uid, name, ad, img, startPlace, endPlace, price, commission, disType, stick = "0",
                startValidity = "", endValidity = "";
        long time;
        final Set<String> visibleTo = new LinkedHashSet<>();
    }

    static final class Like {
        String pid, uid;
        long time = System.currentTimeMillis();
        boolean read;
    }

    static final class Comment {
        String id, pid, uid, content, rootId = "", replyToUid = "", replyContent = "";
        long time = System.currentTimeMillis();
        boolean read;
    }

    public static final class Order {
        public String id, pid, uid, level;
        List<String> names;
        List<String> codes;
        public int days;
        public BigDecimal price;
        public boolean paid;
        long endTime;
    }

    public static final class Payment {
        public String no, uid, type, orderNo;
        public BigDecimal money;
        public boolean paid;
    }

    private final JsonObject mData;
    private final Random mRandom = new Random();
    private int mSeq = 10000;
    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private final Map<String, String[]> mCodes = new HashMap<>();
    /** Uploaded images: path ("/uploadImage/...") -> bytes. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, Product> products = new LinkedHashMap<>();
    private final List<Like> mLikes = new ArrayList<>();
    private final Map<String, Comment> mComments = new LinkedHashMap<>();
    private final Map<String, List<String>> mCollections = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    private final List<Map<String, Object>> mRecords = new ArrayList<>();
    public final List<Map<String, Object>> invoices = new ArrayList<>();
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Map<String, Object>> mInvites = new ArrayList<>();
    /** Friend requests: {from, to, remark, status pending|agreed|refused}. */
    public final List<Map<String, String>> friendRequests = new ArrayList<>();
    /** PC login sessions: scanned text -> uid that confirmed it ("" = waiting). */
    public final Map<String, String> loginSessions = new HashMap<>();
    private final String mServiceId;

    Backend(JsonObject data) {
        mData = data;
        JsonObject s = data.getAsJsonObject("serviceAccount");
        User service = newUser(str(s, "phone"), str(s, "pwd"), "");
        service.roleId = str(s, "roleId");
        profile(service, str(s, "name"), str(s, "duty"), str(s, "company"));
        mServiceId = service.id;
    }

    // ---------------------------------------------------------------- hooks for tests (no route does these)

    /** A registered user with a finished profile; returns the uid. */
    public synchronized String registerUser(String phone, String pwd, String name, String company) {
        User u = newUser(phone, pwd, "");
        profile(u, name, "经理", company);
        return u.id;
    }

    /** A fresh access token of the user, as /api/login issues. */
    public synchronized String tokenFor(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, uid);
        return token;
    }

    /** The last SMS code "sent" to the phone, or null. */
    public synchronized String smsCode(String phone) {
        String[] c = mCodes.get(phone);
        return c == null ? null : c[0];
    }

    /** The admin's verdict on a verification: "1" approved, "2" rejected. */
    public synchronized void audit(String uid, String state, String reason) {
        User u = users.get(uid);
        u.approve = state;
        u.approveReason = reason;
        u.auditTime = now(System.currentTimeMillis());
    }

    /** A PC/web page shows a login QR code: returns its text. */
    public synchronized String newLoginSession() {
        String str = "login" + UUID.randomUUID().toString().replace("-", "");
        loginSessions.put(str, "");
        return str;
    }

    // ---------------------------------------------------------------- dispatch

    /** Runs the route; returns the reply object. */
    synchronized Map<String, Object> handle(String route, Map<String, String> p, byte[] file) {
        try {
            return route(route, p, file);
        } catch (Fail f) {
            Map<String, Object> r = reply(f.code, f.getMessage());
            if (route.equals("getUserInfo")) r.put("servicePhone", str(mData, "servicePhone"));
            return r;
        }
    }

    private Map<String, Object> route(String route, Map<String, String> p, byte[] file) {
        switch (route) {
            case "sendMsg": return sendMsg(p);
            case "register": return register(p);
            case "login": return login(p);
            case "three_login": return threeLogin(p);
            case "bindPhone": return bindPhone(p);
            case "information": return information(p);
            case "userRole": return ok("data", mData.get("roles"));
            case "forgetPwd": return forgetPwd(p);
            case "getServerPhone": return ok("data", str(mData, "servicePhone"));
            case "app_qrCode":
            case "direct_app_qrCode": return qrLogin(p);
            case "getUserInfo": return ok("servicePhone", str(mData, "servicePhone"), "groupCount",
                    str(mData, "groupCount"), "serviceId", mServiceId, "data", userInfo(me(p)));
            case "updateInfo": return updateInfo(p);
            case "updateHeadImg": return updateHeadImg(p);
            case "uploadImg": {
                if (file == null || file.length == 0) throw new Fail(201, "请选择图片");
                String path = "uploadImage/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "/" + next() + ".png";
                files.put("/" + path, file);
                return ok("img", path);
            }
            case "updatePhone": return updatePhone(p);
            case "updateAddress": return updateAddress(p);
            case "selectBind": {
                User u = me(p);
                return ok("if_wx", bound(u, 1), "if_qq", bound(u, 2), "if_wb", bound(u, 3));
            }
            case "bind_three": return bindThree(p);
            case "cancel_three": {
                me(p).openids[type3(p)] = null;
                return ok();
            }
            case "add_approve": return addApprove(p);
            case "approve_info": return ok("data", approveInfo(me(p)));
            case "ifPayPassword": return ok("if_payPwd", me(p).payPwd.isEmpty() ? "0" : "1");
            case "updatePayPassword": return updatePayPassword(p);
            case "feedback": return feedback(p);
            case "vision": return vision(p);
            case "getTcontinents": return areas("continents", null, null);
            case "getTcountry": return areas("countries", "continentId", p.get("id"));
            case "getTarea": return areas("regions", null, null);
            case "getTStatesByAid": return areas("states", "areaId", s(p, "id"));
            case "getTStates": return areas("states", "countryId", s(p, "id"));
            case "getTCitiesBySid": return areas("cities", "stateId", s(p, "id"));
            case "addProduct": return addProduct(p);
            case "queryMyProduct": return queryMyProduct(p);
            case "deleteMyProduct": return deleteMyProduct(p);
            case "stickMyProduct": return stickMyProduct(p);
            case "clone_proudect": return cloneProduct(p);
            case "discoverPage": return discoverPage(p);
            case "discoverInfo": return discoverInfo(p);
            case "productZan": return productZan(p);
            case "collectionProduct": return collectionProduct(p);
            case "collectionProductList": return collectionProductList(p);
            case "productComment": return productComment(p);
            case "addproductComment": return addProductComment(p);
            case "addCommentReply": return addCommentReply(p);
            case "receiveComment": return receiveComment(p);
            case "receiveZan": return receiveZan(p);
            case "report": return report(p);
            case "queryFriendProduct": return queryFriendProduct(p);
            case "getUserIndex": return getUserIndex(p);
            case "getGeneralizeSetList": return ok("data", mData.get("prices"));
            case "generalize": return generalize(p);
            case "balancePay": return balancePay(p);
            case "paystr": return paystr(p);
            case "getUserBalance": return ok("balance", money(me(p).balance));
            case "moneyRecord": return moneyRecord(p);
            case "proudect_generalize": return productGeneralize(p);
            case "invoice_price": {
                User u = me(p);
                return ok("price", invoiceable(u).toString(), "content", str(mData, "invoiceContent"));
            }
            case "add_invoice": return addInvoice(p);
            case "myInvoice": {
                User u = me(p);
                return ok("data", page(newest(invoices, u.id), p));
            }
            case "getUserInfoByPhone": {
                User u = byPhone(s(p, "phone"));
                if (u == null) throw new Fail(201, "该用户不存在");
                return ok("data", userInfo(u));
            }
            case "getUserInfoByPhones": return getUserInfoByPhones(p);
            case "userInviteSendSms": return inviteSms(p);
            case "sendFriendNotice": return sendFriendNotice(p);
            case "sendAgreeFriend": return sendAgreeFriend(p);
            case "select_child": {
                User me = me(p);
                List<Object> list = new ArrayList<>();
                for (User c : users.values()) {
                    if (c.pid.equals(me.id)) {
                        list.add(map("id", c.id, "name", c.name, "phone", c.phone, "duty", c.duty, "company", c.company));
                    }
                }
                return ok("data", list);
            }
            case "add_child": return addChild(p);
            case "delete_child": {
                User me = me(p);
                User c = users.get(s(p, "id"));
                if (c == null || !c.pid.equals(me.id)) throw new Fail(201, "子账号不存在");
                c.pid = "";
                c.phone = null;
                c.disabled = "1";
                mTokens.values().removeIf(c.id::equals);
                return ok();
            }
            default: throw new Fail(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- account

    private Map<String, Object> sendMsg(Map<String, String> p) {
        String phone = s(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(201, "请输入正确的手机号");
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000L)});
        System.out.println("[SMS] " + phone + ": 您的验证码是" + code + "，10分钟内有效。");
        return ok();
    }

    private void checkCode(String phone, String code) {
        String[] c = mCodes.get(phone);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            throw new Fail(201, "验证码错误或已过期");
        }
    }

    private Map<String, Object> register(Map<String, String> p) {
        String phone = s(p, "phone");
        String pwd = s(p, "pwd");
        if (pwd.isEmpty()) throw new Fail(201, "请输入密码");
        if (byPhone(phone) != null) throw new Fail(201, "该手机号已注册");
        checkCode(phone, p.containsKey("code") ? s(p, "code") : s(p, "verifyCode"));
        newUser(phone, pwd, "");
        return ok();
    }

    private Map<String, Object> login(Map<String, String> p) {
        User u = byPhone(s(p, "phone"));
        if (u == null) throw new Fail(201, "该手机号未注册");
        if (!u.pwd.equals(s(p, "pwd"))) throw new Fail(201, "密码错误");
        return loggedIn(u, 200, "登录成功");
    }

    private Map<String, Object> loggedIn(User u, int code, String msg) {
        if (u.disabled.equals("1")) throw new Fail(-1, "您的账号已被禁用，请联系客服");
        return reply(code, msg, "uid", u.id, "is_information", u.info, "accessToken", tokenFor(u.id), "yunxinToken", u.yunxinToken);
    }

    private Map<String, Object> threeLogin(Map<String, String> p) {
        int type = type3(p);
        String openid = s(p, "openid");
        if (openid.isEmpty()) throw new Fail(201, "授权信息有误");
        User u = null;
        for (User x : users.values()) if (openid.equals(x.openids[type])) u = x;
        if (u == null) {
            u = newUser(null, null, "");
            u.openids[type] = openid;
            u.name = s(p, "nickName");
            u.headImg = s(p, "headImg");
            ImStore.updateUserInfo(u.id, u.name, u.headImg, null, null);
        }
        return u.phone == null ? loggedIn(u, 203, "需要绑定手机号") : loggedIn(u, 200, "登录成功");
    }

    private Map<String, Object> bindPhone(Map<String, String> p) {
        User u = me(p);
        String phone = s(p, "phone");
        User other = byPhone(phone);
        if (other != null && other != u) throw new Fail(201, "该手机号已被其他账号使用");
        if (s(p, "pwd").isEmpty()) throw new Fail(201, "请输入密码");
        checkCode(phone, s(p, "code"));
        u.phone = phone;
        u.pwd = s(p, "pwd");
        return ok();
    }

    private Map<String, Object> information(Map<String, String> p) {
        User u = me(p);
        if (s(p, "name").isEmpty() || s(p, "wsCompany").isEmpty()) throw new Fail(201, "请完善资料");
        u.roleId = s(p, "roleId");
        profile(u, s(p, "name"), s(p, "wsDuty"), s(p, "wsCompany"));
        return ok("uid", u.id, "is_information", u.info, "accessToken", p.get("accessToken"), "yunxinToken", u.yunxinToken);
    }

    private Map<String, Object> forgetPwd(Map<String, String> p) {
        User u = byPhone(s(p, "phone"));
        if (u == null) throw new Fail(201, "该手机号未注册");
        if (s(p, "pwd").isEmpty()) throw new Fail(201, "请输入新密码");
        checkCode(u.phone, s(p, "code"));
        u.pwd = s(p, "pwd");
        return ok();
    }

    private Map<String, Object> qrLogin(Map<String, String> p) {
        String str = s(p, "str");
        if (!loginSessions.containsKey(str) || !loginSessions.get(str).isEmpty()) throw new Fail(201, "二维码已失效，请刷新后重试");
        if (!users.containsKey(s(p, "uid"))) throw new Fail(201, "用户不存在");
        loginSessions.put(str, s(p, "uid"));
        return ok();
    }

    // ---------------------------------------------------------------- own profile

    private Map<String, Object> updateInfo(Map<String, String> p) {
        User u = me(p);
        String name = p.get("name"), duty = p.get("duty"), company = p.get("company");
        if (name != null) u.name = name.trim();
        if (duty != null) u.duty = duty.trim();
        if (company != null) u.company = company.trim();
        ImStore.updateUserInfo(u.id, name == null ? null : u.name, null, duty == null ? null : u.duty, company == null ? null : u.company);
        return ok();
    }

    private Map<String, Object> updateHeadImg(Map<String, String> p) {
        User u = me(p);
        if (s(p, "imgPath").isEmpty()) throw new Fail(201, "请上传头像");
        u.headImg = s(p, "imgPath");
        ImStore.updateUserInfo(u.id, null, u.headImg, null, null);
        return ok();
    }

    private Map<String, Object> updatePhone(Map<String, String> p) {
        User u = me(p);
        String phone = s(p, "newPhone");
        if (byPhone(phone) != null) throw new Fail(201, "该手机号已被使用");
        checkCode(u.phone, s(p, "oldVerifyCode"));
        checkCode(phone, s(p, "newVerifyCode"));
        u.phone = phone;
        return ok();
    }

    private Map<String, Object> updateAddress(Map<String, String> p) {
        User u = me(p);
        if (area("countries", s(p, "countryId")) == null) throw new Fail(201, "请选择国家");
        u.countryId = s(p, "countryId");
        u.provinceId = area("states", s(p, "provinceId")) == null ? null : s(p, "provinceId");
        u.cityId = area("cities", s(p, "cityId")) == null ? null : s(p, "cityId");
        u.address = s(p, "address");
        return ok();
    }

    private Map<String, Object> bindThree(Map<String, String> p) {
        User u = me(p);
        int type = type3(p);
        String openid = s(p, "openid");
        if (openid.isEmpty()) throw new Fail(201, "授权信息有误");
        for (User x : users.values()) {
            if (x != u && openid.equals(x.openids[type])) throw new Fail(201, "该账号已绑定其他用户");
        }
        u.openids[type] = openid;
        return ok();
    }

    private Map<String, Object> addApprove(Map<String, String> p) {
        User u = me(p);
        if (u.approve.equals("1")) throw new Fail(201, "您已通过认证");
        if (u.approve.equals("3")) throw new Fail(201, "认证审核中，请耐心等待");
        String type = s(p, "type");
        if (type.equals("1")) {
            if (s(p, "idCardz").isEmpty() || s(p, "idCardf").isEmpty()) throw new Fail(201, "请上传身份证照片");
            u.idcardZ = s(p, "idCardz");
            u.idcardF = s(p, "idCardf");
        } else if (type.equals("2")) {
            if (s(p, "legal").isEmpty() || s(p, "legalCode").isEmpty() || s(p, "license").isEmpty()) {
                throw new Fail(201, "请完善企业信息");
            }
            u.legalName = s(p, "legal");
            u.socialCode = s(p, "legalCode");
            u.license = s(p, "license");
        } else {
            throw new Fail(201, "认证类型有误");
        }
        u.approveType = type;
        u.approve = "3";
        u.approveTime = now(System.currentTimeMillis());
        u.approveReason = "";
        return ok();
    }

    private Map<String, Object> approveInfo(User u) {
        return map("isApprove", u.approve, "approveType", u.approveType, "idcardZ", u.idcardZ, "idcardF", u.idcardF,
                "legalName", u.legalName, "socialCode", u.socialCode, "businessLicense", u.license,
                "approveTime", u.approveTime, "approveAuditTime", u.auditTime, "approveReason", u.approveReason);
    }

    private Map<String, Object> updatePayPassword(Map<String, String> p) {
        User u = me(p);
        String pwd = s(p, "payPwd");
        if (!pwd.matches("\\d{6}")) throw new Fail(201, "请输入6位数字支付密码");
        if (!pwd.equals(s(p, "payPwd2"))) throw new Fail(201, "两次输入的支付密码不一致");
        if (!u.payPwd.isEmpty() && !u.payPwd.equals(s(p, "oldPayPwd"))) throw new Fail(201, "原支付密码错误");
        checkCode(u.phone, s(p, "verifyCode"));
        u.payPwd = pwd;
        return ok();
    }

    private Map<String, Object> feedback(Map<String, String> p) {
        User u = me(p);
        if (s(p, "content").isEmpty()) throw new Fail(201, "请输入反馈内容");
        feedbacks.add(map("uid", u.id, "content", s(p, "content"), "createTime", now(System.currentTimeMillis())));
        return ok();
    }

    private Map<String, Object> vision(Map<String, String> p) {
        JsonObject v = mData.getAsJsonObject("version");
        if (!str(v, "type").equals(s(p, "type"))) throw new Fail(201, "暂无版本信息");
        return ok("data", v);
    }

    // ---------------------------------------------------------------- areas

    private Map<String, Object> areas(String table, String parentKey, String parent) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : mData.getAsJsonArray(table)) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (parent != null && !str(a, parentKey).equals(parent)) continue;
            if (table.equals("cities")) a.addProperty("ifChild", "0");
            list.add(a);
        }
        return ok("data", list);
    }

    private JsonObject area(String table, String id) {
        for (JsonElement e : mData.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private String areaName(String table, String id) {
        JsonObject a = id == null ? null : area(table, id);
        return a == null ? null : str(a, "cname");
    }

    // ---------------------------------------------------------------- products

    private Map<String, Object> addProduct(Map<String, String> p) {
        User u = me(p);
        Product pr;
        if (s(p, "id").isEmpty()) {
            pr = new Product();
            pr.id = next();
            pr.uid = u.id;
            pr.time = System.currentTimeMillis();
        } else {
            pr = myProduct(u, s(p, "id"));
        }
        if (s(p, "name").isEmpty() || s(p, "imgPath").isEmpty()) throw new Fail(201, "请上传海报并填写标题");
        if (!Arrays.asList("1", "2", "3").contains(s(p, "disType"))) throw new Fail(201, "请选择产品类型");
        pr.name = s(p, "name");
        pr.img = s(p, "imgPath");
        pr.startPlace = s(p, "startPlace");
        pr.endPlace = s(p, "endPlace");
        pr.price = s(p, "price");
        pr.commission = s(p, "commission");
        pr.ad = s(p, "ad");
        pr.disType = s(p, "disType");
        pr.visibleTo.clear();
        for (String id : s(p, "uids").split(",")) if (!id.trim().isEmpty()) pr.visibleTo.add(id.trim());
        products.put(pr.id, pr);
        return ok();
    }

    private Product product(String id) {
        Product pr = products.get(id);
        if (pr == null) throw new Fail(201, "产品不存在或已删除");
        return pr;
    }

    private Product myProduct(User u, String id) {
        Product pr = product(id);
        if (!pr.uid.equals(u.id)) throw new Fail(201, "只能操作自己的产品");
        return pr;
    }

    /** The product's latest paid promotion order, or null. */
    private Order promotion(Product pr) {
        Order last = null;
        for (Order o : orders.values()) if (o.paid && o.pid.equals(pr.id)) last = o;
        return last;
    }

    private boolean promoting(Product pr) {
        Order o = promotion(pr);
        return o != null && o.endTime > System.currentTimeMillis();
    }

    private List<Product> sorted(Predicate<Product> filter) {
        List<Product> list = products.values().stream().filter(filter).collect(Collectors.toList());
        list.sort(Comparator.comparing((Product pr) -> pr.stick.equals("1") ? 0 : 1)
                .thenComparing(pr -> -pr.time).thenComparing(pr -> -Integer.parseInt(pr.id)));
        return list;
    }

    private Map<String, Object> productItem(Product pr, User viewer) {
        Order o = promotion(pr);
        boolean own = pr.uid.equals(viewer.id);
        String generalize = promoting(pr) ? "1" : "0";
        String dqDay = o == null ? "" : generalize.equals("1")
                ? String.valueOf((o.endTime - System.currentTimeMillis() + DAY - 1) / DAY) : "-1";
        return map("id", pr.id, "name", pr.name, "ad", pr.ad, "img", pr.img, "price", pr.price,
                "commission", pr.commission, "startTitle", pr.startPlace, "endTitle", pr.endPlace,
                "start_place", pr.startPlace, "end_place", pr.endPlace, "start_validity", pr.startValidity,
                "end_validity", pr.endValidity, "is_stick", pr.stick, "is_generalize", generalize, "dqDay", dqDay,
                "disType", pr.disType, "oid", own && o != null ? o.id : "");
    }

    private Map<String, Object> queryMyProduct(Map<String, String> p) {
        User u = me(p);
        String type = s(p, "type"), tg = s(p, "tgType"), name = s(p, "name");
        List<Object> items = sorted(pr -> pr.uid.equals(u.id)
                && (type.isEmpty() || type.equals("0") || type.equals(pr.disType))
                && (tg.isEmpty() || tg.equals(promoting(pr) ? "1" : "0"))
                && pr.name.contains(name)).stream().map(pr -> productItem(pr, u)).collect(Collectors.toList());
        return ok("list", page(items, p));
    }

    private Map<String, Object> deleteMyProduct(Map<String, String> p) {
        Product pr = myProduct(me(p), s(p, "id"));
        if (promoting(pr)) throw new Fail(201, "推广中的产品，不能删除");
        products.remove(pr.id);
        mLikes.removeIf(l -> l.pid.equals(pr.id));
        mComments.values().removeIf(c -> c.pid.equals(pr.id));
        for (List<String> c : mCollections.values()) c.remove(pr.id);
        return ok();
    }

    private Map<String, Object> stickMyProduct(Map<String, String> p) {
        Product pr = myProduct(me(p), s(p, "id"));
        if (!Arrays.asList("0", "1").contains(s(p, "status"))) throw new Fail(201, "参数错误");
        pr.stick = s(p, "status");
        return ok();
    }

    private Map<String, Object> cloneProduct(Map<String, String> p) {
        User u = me(p);
        Product from = product(s(p, "id"));
        if (from.uid.equals(u.id)) throw new Fail(201, "不能克隆自己的产品");
        Product pr = new Product();
        pr.id = next();
        pr.uid = u.id;
        pr.time = System.currentTimeMillis();
        pr.name = from.name;
        pr.ad = from.ad;
        pr.img = from.img;
        pr.startPlace = from.startPlace;
        pr.endPlace = from.endPlace;
        pr.price = from.price;
        pr.commission = from.commission;
        pr.disType = from.disType;
        products.put(pr.id, pr);
        return ok();
    }

    /** Whether the user's feed shows the product: own, shared with them, a friend's, or promoted in their area. */
    private boolean visible(Product pr, User u) {
        if (pr.uid.equals(u.id) || pr.visibleTo.contains(u.id) || ImStore.isFriend(u.id, pr.uid)) return true;
        Order o = promotion(pr);
        return promoting(pr) && (o.codes.contains(u.countryId) || o.codes.contains(u.provinceId) || o.codes.contains(u.cityId));
    }

    private Map<String, Object> discoverPage(Map<String, String> p) {
        User u = me(p);
        String title = s(p, "title"), disType = s(p, "disType");
        List<Product> list = products.values().stream().filter(pr -> visible(pr, u)
                && (disType.isEmpty() || disType.equals(pr.disType)) && pr.name.contains(title)).collect(Collectors.toList());
        Collections.reverse(list);
        List<Object> items = new ArrayList<>();
        for (Product pr : list) {
            User o = users.get(pr.uid);
            items.add(map("id", pr.id, "uid", pr.uid, "userImg", o.headImg, "userName", o.name, "wsDuty", o.duty,
                    "wsCompany", o.company, "title", pr.name, "ad", pr.ad, "startPlace", pr.startPlace,
                    "endPlace", pr.endPlace, "price", pr.price, "commission", pr.commission, "img", pr.img,
                    "zanNum", String.valueOf(zans(pr)), "genTime", now(pr.time), "disType", pr.disType));
        }
        return ok("list", page(items, p), "unread_num", unread(u));
    }

    /** The unread likes and comments on the user's products. */
    private String unread(User u) {
        return String.valueOf(receivedComments(u).stream().filter(c -> !c.read).count()
                + receivedLikes(u).stream().filter(l -> !l.read).count());
    }

    private long zans(Product pr) {
        return mLikes.stream().filter(l -> l.pid.equals(pr.id)).count();
    }

    private Map<String, Object> discoverInfo(Map<String, String> p) {
        User u = me(p);
        Product pr = product(s(p, "id"));
        User o = users.get(pr.uid);
        boolean zan = mLikes.stream().anyMatch(l -> l.pid.equals(pr.id) && l.uid.equals(u.id));
        long comments = mComments.values().stream().filter(c -> c.pid.equals(pr.id)).count();
        return ok("data", map("id", pr.id, "uid", pr.uid, "img", pr.img, "userImg", o.headImg, "title", pr.name,
                "ad", pr.ad, "startPlace", pr.startPlace, "endPlace", pr.endPlace, "price", pr.price,
                "commission", pr.commission, "start_validity", pr.startValidity, "end_validity", pr.endValidity,
                "commentNum", String.valueOf(comments), "zanNum", String.valueOf(zans(pr)),
                "is_zan", zan ? "1" : "0", "is_col", collections(u).contains(pr.id) ? "1" : "0"));
    }

    private Map<String, Object> productZan(Map<String, String> p) {
        User u = me(p);
        Product pr = product(s(p, "id"));
        if (mLikes.stream().anyMatch(l -> l.pid.equals(pr.id) && l.uid.equals(u.id))) throw new Fail(201, "您已点过赞");
        Like l = new Like();
        l.pid = pr.id;
        l.uid = u.id;
        mLikes.add(l);
        return ok();
    }

    private List<String> collections(User u) {
        return mCollections.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private Map<String, Object> collectionProduct(Map<String, String> p) {
        User u = me(p);
        Product pr = product(s(p, "id"));
        List<String> mine = collections(u);
        if (s(p, "status").equals("1")) {
            if (mine.contains(pr.id)) throw new Fail(201, "您已收藏过该产品");
            mine.add(pr.id);
        } else if (s(p, "status").equals("2")) {
            if (!mine.remove(pr.id)) throw new Fail(201, "您未收藏该产品");
        } else {
            throw new Fail(201, "参数错误");
        }
        return ok();
    }

    private Map<String, Object> collectionProductList(Map<String, String> p) {
        User u = me(p);
        List<Object> items = new ArrayList<>();
        List<String> mine = collections(u);
        for (int i = mine.size() - 1; i >= 0; i--) items.add(productItem(products.get(mine.get(i)), u));
        return ok("data", page(items, p));
    }

    // ---------------------------------------------------------------- comments and likes

    private Map<String, Object> commentUser(Comment c, String nameKey) {
        User a = users.get(c.uid);
        return map("uid", c.uid, nameKey, a.name, "head_img", a.headImg, "ws_company", a.company, "ws_duty", a.duty);
    }

    private Map<String, Object> productComment(Map<String, String> p) {
        me(p);
        Product pr = product(s(p, "id"));
        List<Comment> all = new ArrayList<>(mComments.values());
        Collections.reverse(all);
        List<Object> items = new ArrayList<>();
        for (Comment c : all) {
            if (!c.pid.equals(pr.id) || !c.rootId.isEmpty()) continue;
            List<Object> replies = new ArrayList<>();
            for (Comment r : all) {
                if (!r.rootId.equals(c.id)) continue;
                User to = users.get(r.replyToUid);
                Map<String, Object> m = map("id", r.id, "content", r.content, "create_time", now(r.time),
                        "ufuid", to.id, "ufusername", to.name, "ufhead_img", to.headImg, "ufcompany", to.company,
                        "ufduty", to.duty);
                m.putAll(commentUser(r, "username"));
                replies.add(m);
            }
            Map<String, Object> m = map("id", c.id, "content", c.content, "create_time", now(c.time), "huifuList", replies);
            m.putAll(commentUser(c, "username"));
            items.add(m);
        }
        return ok("commentList", page(items, p));
    }

    private Comment comment(User u, Product pr, String content, String toId) {
        if (content.isEmpty()) throw new Fail(201, "请输入评论内容");
        Comment c = new Comment();
        c.id = next();
        c.pid = pr.id;
        c.uid = u.id;
        c.content = content;
        if (!toId.isEmpty()) {
            Comment to = mComments.get(toId);
            if (to == null || !to.pid.equals(pr.id)) throw new Fail(201, "评论不存在或已删除");
            c.rootId = to.rootId.isEmpty() ? to.id : to.rootId;
            c.replyToUid = to.uid;
        }
        mComments.put(c.id, c);
        return c;
    }

    private Map<String, Object> addProductComment(Map<String, String> p) {
        User u = me(p);
        return ok("commentId", comment(u, product(s(p, "id")), s(p, "content"), s(p, "commentId")).id);
    }

    private Map<String, Object> addCommentReply(Map<String, String> p) {
        User u = me(p);
        Product pr = product(s(p, "id"));
        Comment to = mComments.get(s(p, "commentId"));
        if (to == null || !receivedComments(u).contains(to)) throw new Fail(201, "评论不存在或已删除");
        if (!to.replyContent.isEmpty()) throw new Fail(201, "您已回复，请勿重复回复");
        Comment c = comment(u, pr, s(p, "content"), to.id);
        to.replyContent = c.content;
        return ok("commentId", c.id);
    }

    /** Comments others made on the user's products or in answer to the user, newest first. */
    private List<Comment> receivedComments(User u) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : mComments.values()) {
            Product pr = products.get(c.pid);
            boolean toMe = c.replyToUid.isEmpty() ? pr.uid.equals(u.id) : c.replyToUid.equals(u.id);
            if (toMe && !c.uid.equals(u.id)) list.add(0, c);
        }
        return list;
    }

    private List<Like> receivedLikes(User u) {
        List<Like> list = new ArrayList<>();
        for (Like l : mLikes) if (products.get(l.pid).uid.equals(u.id) && !l.uid.equals(u.id)) list.add(0, l);
        return list;
    }

    private Map<String, Object> receiveComment(Map<String, String> p) {
        User u = me(p);
        List<Object> items = new ArrayList<>();
        for (Comment c : receivedComments(u)) {
            c.read = true;
            Product pr = products.get(c.pid);
            Map<String, Object> m = map("id", c.id, "proId", pr.id, "title", pr.name, "proImg", pr.img,
                    "content", c.content, "reply_content", c.replyContent, "create_time", now(c.time));
            m.putAll(commentUser(c, "userName"));
            items.add(m);
        }
        return ok("data", page(items, p));
    }

    private Map<String, Object> receiveZan(Map<String, String> p) {
        User u = me(p);
        List<Object> items = new ArrayList<>();
        for (Like l : receivedLikes(u)) {
            l.read = true;
            Product pr = products.get(l.pid);
            User a = users.get(l.uid);
            items.add(map("uid", a.id, "userName", a.name, "head_img", a.headImg, "ws_company", a.company,
                    "ws_duty", a.duty, "proId", pr.id, "title", pr.name, "proImg", pr.img, "create_time", now(l.time)));
        }
        return ok("data", page(items, p));
    }

    private Map<String, Object> report(Map<String, String> p) {
        User u = me(p);
        Product pr = product(s(p, "id"));
        if (s(p, "content").isEmpty()) throw new Fail(201, "请输入举报原因");
        reports.add(map("uid", u.id, "proId", pr.id, "content", s(p, "content"), "createTime", now(System.currentTimeMillis())));
        return ok();
    }

    // ---------------------------------------------------------------- other users

    private User user(String id) {
        User u = users.get(id);
        if (u == null) throw new Fail(201, "该用户不存在");
        return u;
    }

    private Map<String, Object> queryFriendProduct(Map<String, String> p) {
        User me = me(p);
        User u = user(s(p, "friendId"));
        List<Object> items = sorted(pr -> pr.uid.equals(u.id)).stream().map(pr -> {
            Map<String, Object> m = productItem(pr, me);
            m.remove("oid");
            return m;
        }).collect(Collectors.toList());
        return ok("list", page(items, p));
    }

    private String addressOf(User u) {
        StringBuilder sb = new StringBuilder();
        for (String n : new String[]{areaName("countries", u.countryId), areaName("states", u.provinceId),
                areaName("cities", u.cityId), u.address}) {
            if (n != null) sb.append(n);
        }
        return sb.toString();
    }

    private Map<String, Object> getUserIndex(Map<String, String> p) {
        User me = me(p);
        User u = user(s(p, "id"));
        if (!u.id.equals(me.id)) u.visitors.add(me.id);
        List<Object> list = new ArrayList<>();
        for (Product pr : sorted(pr -> pr.uid.equals(u.id))) {
            if (list.size() < 4) list.add(map("id", pr.id, "img", pr.img, "uid", pr.uid));
        }
        return ok("data", map("id", u.id, "head_img", u.headImg, "user_role", u.roleId, "company", u.company,
                "duty", u.duty, "name", u.name, "phone", u.phone, "is_approve", u.approve, "address", addressOf(u),
                "productList", list));
    }

    private Map<String, Object> getUserInfoByPhones(Map<String, String> p) {
        User me = me(p);
        List<String> phones = Arrays.asList(s(p, "phones").split(","));
        List<Object> data = new ArrayList<>(), uids = new ArrayList<>(), invites = new ArrayList<>();
        for (User u : users.values()) {
            if (u == me || u.phone == null || !phones.contains(u.phone)) continue;
            data.add(userInfo(u));
            boolean invited = mInvites.stream().anyMatch(i -> i.get("uid").equals(me.id) && i.get("phone").equals(u.phone));
            if (invited && !ImStore.isFriend(me.id, u.id)) {
                ImStore.agreeFriend(u.id, me.id);
                uids.add(u.id);
            }
        }
        for (Map<String, Object> i : mInvites) if (i.get("uid").equals(me.id) && phones.contains(i.get("phone"))) invites.add(i);
        return ok("data", data, "uidList", uids, "inviteList", invites, "sms", str(mData, "inviteSms"));
    }

    private Map<String, Object> inviteSms(Map<String, String> p) {
        User me = me(p);
        String phone = s(p, "phone");
        if (phone.isEmpty()) throw new Fail(201, "手机号不能为空");
        mInvites.add(map("id", next(), "uid", me.id, "phone", phone));
        System.out.println("[SMS] " + phone + ": " + me.name + "邀请您：" + str(mData, "inviteSms"));
        return ok();
    }

    private Map<String, Object> sendFriendNotice(Map<String, String> p) {
        User me = me(p);
        User to = user(s(p, "friendId"));
        if (to == me) throw new Fail(201, "不能添加自己为好友");
        if (ImStore.isFriend(me.id, to.id)) throw new Fail(201, "你们已经是好友了");
        friendRequests.removeIf(r -> r.get("from").equals(me.id) && r.get("to").equals(to.id) && r.get("status").equals("pending"));
        Map<String, String> r = new HashMap<>();
        r.put("from", me.id);
        r.put("to", to.id);
        r.put("remark", s(p, "remark"));
        r.put("status", "pending");
        friendRequests.add(r);
        ImStore.friendRequest(me.id, to.id, s(p, "remark"));
        return ok();
    }

    private Map<String, Object> sendAgreeFriend(Map<String, String> p) {
        User me = me(p);
        String from = s(p, "friendId");
        Map<String, String> req = null;
        for (Map<String, String> r : friendRequests) {
            if (r.get("from").equals(from) && r.get("to").equals(me.id) && r.get("status").equals("pending")) req = r;
        }
        if (req == null) throw new Fail(201, "好友申请不存在或已处理");
        if (s(p, "type").equals("3")) {
            req.put("status", "agreed");
            ImStore.agreeFriend(me.id, from);
        } else if (s(p, "type").equals("4")) {
            req.put("status", "refused");
            ImStore.refuseFriend(me.id, from);
        } else {
            throw new Fail(201, "参数错误");
        }
        return ok();
    }

    private Map<String, Object> addChild(Map<String, String> p) {
        User me = me(p);
        String phone = s(p, "phone");
        if (byPhone(phone) != null) throw new Fail(201, "该手机号已注册");
        if (s(p, "pwd").isEmpty() || s(p, "userName").isEmpty()) throw new Fail(201, "请完善子账号信息");
        checkCode(phone, s(p, "verifyCode"));
        User c = newUser(phone, s(p, "pwd"), me.id);
        profile(c, s(p, "userName"), s(p, "duty"), s(p, "company"));
        return ok();
    }

    // ---------------------------------------------------------------- promotion and money

    private Map<String, Object> generalize(Map<String, String> p) {
        User u = me(p);
        Product pr = myProduct(u, s(p, "productId"));
        if (promoting(pr)) throw new Fail(201, "该产品正在推广中");
        String level = s(p, "type");
        JsonObject price = null;
        for (JsonElement e : mData.getAsJsonArray("prices")) if (str(e.getAsJsonObject(), "id").equals(level)) price = e.getAsJsonObject();
        if (price == null) throw new Fail(201, "请选择推广级别");
        List<String> codes = split(s(p, "cityCodes"));
        if (codes.isEmpty()) throw new Fail(201, "请选择推广地区");
        int days;
        try {
            days = Integer.parseInt(s(p, "generalizeDay"));
        } catch (NumberFormatException e) {
            days = 0;
        }
        if (days <= 0) throw new Fail(201, "请输入正确的推广天数");
        Order o = new Order();
        o.id = "TG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + next();
        o.pid = pr.id;
        o.uid = u.id;
        o.level = level;
        o.codes = codes;
        o.names = split(s(p, "cityNames"));
        o.days = days;
        o.price = new BigDecimal(str(price, "price")).multiply(BigDecimal.valueOf((long) days * codes.size()));
        orders.put(o.id, o);
        return ok("orderId", o.id, "price", money(o.price), "balance", money(u.balance));
    }

    private Order unpaidOrder(User u, String id) {
        Order o = orders.get(id);
        if (o == null || !o.uid.equals(u.id)) throw new Fail(201, "订单不存在");
        if (o.paid) throw new Fail(201, "订单已支付");
        return o;
    }

    private void startPromotion(Order o) {
        o.paid = true;
        o.endTime = System.currentTimeMillis() + o.days * DAY;
    }

    private void record(User u, BigDecimal price, String type, String typeName, String turnover) {
        mRecords.add(map("uid", u.id, "createTime", now(System.currentTimeMillis()), "price", money(price),
                "type", type, "typeName", typeName, "turnoverType", turnover, "balance", money(u.balance)));
    }

    private Map<String, Object> balancePay(Map<String, String> p) {
        User u = me(p);
        Order o = unpaidOrder(u, s(p, "orderId"));
        if (u.payPwd.isEmpty()) throw new Fail(201, "请先设置支付密码");
        if (!u.payPwd.equals(s(p, "payPwd"))) throw new Fail(208, "支付密码错误");
        if (u.balance.compareTo(o.price) < 0) throw new Fail(201, "余额不足，请先充值");
        u.balance = u.balance.subtract(o.price);
        record(u, o.price, "2", "推广", "2");
        startPromotion(o);
        return ok();
    }

    private Map<String, Object> paystr(Map<String, String> p) {
        User u = me(p);
        Payment pay = new Payment();
        pay.uid = u.id;
        pay.type = s(p, "type");
        if (pay.type.equals("1")) {
            try {
                pay.money = new BigDecimal(s(p, "money"));
            } catch (NumberFormatException e) {
                pay.money = BigDecimal.ZERO;
            }
            if (pay.money.signum() <= 0) throw new Fail(201, "请输入正确的充值金额");
        } else if (pay.type.equals("2")) {
            Order o = unpaidOrder(u, s(p, "orderNo"));
            pay.orderNo = o.id;
            pay.money = o.price;
        } else {
            throw new Fail(201, "参数错误");
        }
        pay.no = "PAY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + next();
        payments.put(pay.no, pay);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat Pay checks sign as an MD5 or HMAC-SHA256 digest of the sorted fields with the
        // merchant key, and appid must be a registered app; this hex of String.hashCode and this
        // fixed appid fit neither, so the WeChat app cannot pay these orders.
        Map<String, Object> weChat = map("appid", "wx-standin", "partnerid", "standin", "prepayid", pay.no,
                "package", "Sign=WXPay", "_package", "Sign=WXPay", "noncestr", nonce, "timestamp", stamp,
                "sign", Integer.toHexString((pay.no + nonce + stamp).hashCode()));
        // Alipay's app payment takes a signed order string whose fields include method,
        // biz_content and sign; this unsigned string names only the order, the amount and a
        // subject.
        String alipay = "app_id=standin&out_trade_no=" + pay.no + "&total_amount=" + money(pay.money)
                + "&subject=" + (pay.type.equals("1") ? "recharge" : "promotion");
        return ok("data", map("weChat", weChat, "alipay", alipay));
    }

    private Map<String, Object> moneyRecord(Map<String, String> p) {
        return ok("data", page(newest(mRecords, me(p).id), p));
    }

    private Map<String, Object> productGeneralize(Map<String, String> p) {
        User u = me(p);
        Order o = orders.get(s(p, "oid"));
        if (o == null || !o.uid.equals(u.id) || !o.paid) throw new Fail(201, "推广订单不存在");
        return ok("data", map("no", o.id, "cityName", String.join(",", o.names), "generalizeDay", String.valueOf(o.days),
                "price", money(o.price), "endTime", now(o.endTime)));
    }

    private BigDecimal invoiceable(User u) {
        BigDecimal asked = BigDecimal.ZERO;
        for (Map<String, Object> i : invoices) {
            if (i.get("uid").equals(u.id) && !i.get("status").equals("3")) asked = asked.add(new BigDecimal((String) i.get("price")));
        }
        return u.paid.subtract(asked).setScale(0, RoundingMode.DOWN).max(BigDecimal.ZERO);
    }

    private Map<String, Object> addInvoice(Map<String, String> p) {
        User u = me(p);
        String type = s(p, "type");
        int price;
        try {
            price = Integer.parseInt(s(p, "price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0 || BigDecimal.valueOf(price).compareTo(invoiceable(u)) > 0) throw new Fail(201, "开票金额有误");
        if (type.equals("2") && (s(p, "invoiceTitle").isEmpty() || s(p, "duty").isEmpty())) throw new Fail(201, "请填写发票抬头和税号");
        if (!type.equals("1") && !type.equals("2")) throw new Fail(201, "请选择发票类型");
        if (!s(p, "email").contains("@")) throw new Fail(201, "请输入正确的邮箱");
        invoices.add(map("id", next(), "uid", u.id, "type", type, "invoiceTitle", s(p, "invoiceTitle"), "duty", s(p, "duty"),
                "content", s(p, "content"), "price", String.valueOf(price), "email", s(p, "email"), "status", "1",
                "createTime", now(System.currentTimeMillis())));
        return ok();
    }

    // ---------------------------------------------------------------- users

    private User newUser(String phone, String pwd, String pid) {
        User u = new User();
        u.id = next();
        u.phone = phone;
        u.pwd = pwd;
        u.pid = pid;
        u.yunxinToken = UUID.randomUUID().toString().replace("-", "");
        users.put(u.id, u);
        ImStore.createAccount(u.id, u.yunxinToken);
        return u;
    }

    private void profile(User u, String name, String duty, String company) {
        u.name = name;
        u.duty = duty;
        u.company = company;
        u.info = "1";
        ImStore.updateUserInfo(u.id, name, u.headImg, duty, company);
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private User me(Map<String, String> p) {
        User u = users.get(mTokens.get(s(p, "accessToken")));
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    private Map<String, Object> userInfo(User u) {
        long products = this.products.values().stream().filter(pr -> pr.uid.equals(u.id)).count();
        return map("id", u.id, "name", u.name, "phone", u.phone, "headImg", u.headImg, "signature", "",
                "wsDuty", u.duty, "wsCompany", u.company, "isApprove", u.approve, "approveType", u.approveType,
                "idcardZ", u.idcardZ, "idcardF", u.idcardF, "legalName", u.legalName, "socialCode", u.socialCode,
                "businessLicense", u.license, "approveTime", u.approveTime, "approveAuditTime", u.auditTime,
                "approveReason", u.approveReason, "wxOpenid", u.openids[1], "qqOpenid", u.openids[2],
                "wbOpenid", u.openids[3], "balance", money(u.balance), "redPacket", "0.00",
                "productNum", String.valueOf(products), "recentlyNum", String.valueOf(u.visitors.size()),
                "unreadNum", unread(u), "isDisabled", u.disabled, "pid", u.pid,
                "countryCode", u.countryId, "countryName", areaName("countries", u.countryId),
                "countryHasChild", u.countryId == null ? null : str(area("countries", u.countryId), "ifChild"),
                "provinceCode", u.provinceId, "provinceName", areaName("states", u.provinceId),
                "provinceHasChild", u.provinceId == null ? null : str(area("states", u.provinceId), "ifChild"),
                "cityCode", u.cityId, "cityName", areaName("cities", u.cityId), "address", u.address);
    }

    private static String bound(User u, int type) {
        return u.openids[type] == null ? "0" : "1";
    }

    // ---------------------------------------------------------------- helpers

    private String next() {
        return String.valueOf(++mSeq);
    }

    private static int type3(Map<String, String> p) {
        int i = Arrays.asList("1", "2", "3").indexOf(s(p, "type"));
        if (i < 0) throw new Fail(201, "第三方平台类型有误");
        return i + 1;
    }

    private static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) list.add(x.trim());
        return list;
    }

    private static List<Object> newest(List<Map<String, Object>> rows, String uid) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : rows) if (uid.equals(r.get("uid"))) list.add(0, r);
        return list;
    }

    static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** The page object of the list screens: page `currentPage` of the rows. */
    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int current;
        try {
            current = Math.max(1, Integer.parseInt(s(p, "currentPage")));
        } catch (NumberFormatException e) {
            current = 1;
        }
        int total = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(all.size(), (current - 1) * PAGE_SIZE);
        return map("currentPage", current, "isMore", current < total ? 1 : 0, "pageSize", PAGE_SIZE, "startIndex", from,
                "totalNum", all.size(), "totalPage", total,
                "items", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> reply(int code, String msg, Object... kv) {
        Map<String, Object> m = map("code", code, "msg", msg);
        m.putAll(map(kv));
        return m;
    }

    private static Map<String, Object> ok(Object... kv) {
        return reply(200, "成功", kv);
    }
}
