<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String d(java.util.Date t) {
    return t == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(t);
  }
%>
<%
  // AOPM003: the organisation being edited and the option list of the parents it may move under
  Topmcorporation c = (Topmcorporation) request.getAttribute("topmcorporation");
  String parentid = (String) request.getAttribute("parentid");
  if (parentid == null) parentid = "";
  // fields AOPM003 reads besides parentid and corporationname: name, label, kind (t text,
  // a textarea, n whole number, d date yyyy-mm-dd), value
  String[][] fields = {
    {"corpnameshort", "简称", "t", c.getCorpnameshort()}, {"corpnameen", "英文名", "t", c.getCorpnameen()},
    {"corptype", "类型", "t", c.getCorptype()}, {"corpship", "隶属关系", "t", c.getCorpship()},
    {"corpman", "负责人", "t", c.getCorpman()}, {"corpmanemail", "负责人邮箱", "t", c.getCorpmanemail()},
    {"corpmanmobiletel", "负责人手机", "t", c.getCorpmanmobiletel()}, {"corpmantel", "负责人电话", "t", c.getCorpmantel()},
    {"corpmanfax", "负责人传真", "t", c.getCorpmanfax()},
    {"contacter", "联系人", "t", c.getContacter()}, {"contacteremail", "联系人邮箱", "t", c.getContacteremail()},
    {"contactermobiletel", "联系人手机", "t", c.getContactermobiletel()}, {"contactertel", "联系人电话", "t", c.getContactertel()},
    {"contacterfax", "联系人传真", "t", c.getContacterfax()}, {"exchangetel", "总机", "t", c.getExchangetel()},
    {"custservertel", "客服电话", "t", c.getCustservertel()}, {"province", "省", "t", c.getProvince()},
    {"city", "市", "t", c.getCity()}, {"county", "区县", "t", c.getCounty()},
    {"corpaddr", "地址", "t", c.getCorpaddr()}, {"postcode", "邮编", "t", c.getPostcode()}, {"corpurl", "网址", "t", c.getCorpurl()},
    {"openbank", "开户银行", "t", c.getOpenbank()}, {"bankaccount", "银行账号", "t", c.getBankaccount()},
    {"licenceno", "营业执照号", "t", c.getLicenceno()}, {"registerdate", "注册日期", "d", d(c.getRegisterdate())},
    {"regfund", "注册资金", "n", String.valueOf(c.getRegfund())}, {"businessyear", "经营年限", "t", c.getBusinessyear()},
    {"credit", "信用", "n", String.valueOf(c.getCredit())}, {"opendate", "开业日期", "d", d(c.getOpendate())},
    {"variation", "变更情况", "t", c.getVariation()}, {"constitution", "章程", "t", c.getConstitution()},
    {"agreement", "协议", "t", c.getAgreement()}, {"assetprove", "资产证明", "t", c.getAssetprove()},
    {"officeprove", "场地证明", "t", c.getOfficeprove()}, {"copartnerprove", "合伙人证明", "t", c.getCopartnerprove()},
    {"confirmdate", "审核日期", "d", d(c.getConfirmdate())}, {"confirmman", "审核人", "t", c.getConfirmman()},
    {"confirmadvise", "审核意见", "a", c.getConfirmadvise()},
    {"ip", "IP", "t", c.getIp()}, {"port", "端口", "n", String.valueOf(c.getPort())},
    {"loginname", "接入账号", "t", c.getLoginname()}, {"loginpassword", "接入密码", "t", c.getLoginpassword()},
    {"disciption", "简介", "a", c.getDisciption()}, {"dealin", "经营范围", "a", c.getDealin()},
    {"memo", "备注", "a", c.getMemo()}, {"description", "说明", "a", c.getDescription()}
  };
  // The option list marks the current parent selected. When it is not among the options (a root
  // organisation, parentid 0, or a parent outside the operator's organisations) the parent stays
  // as it is: a select would post the placeholder -1 and cut the organisation off its tree.
  boolean parentChoosable = parentid.indexOf("<option selected") >= 0;
%>
<html>
<head><title>编辑部门</title>
<script type="text/javascript">
function check(f) {
  if (f.parentid.value == "-1" || f.parentid.value == "") { alert("请选择上级部门"); return false; }
  if (f.corporationname.value.replace(/\s/g, "") == "") { alert("请输入部门名称"); return false; }
  for (var i = 0; i < f.elements.length; i++) {
    var e = f.elements[i];
    if (e.className == "n" && e.value != "" && !/^\d+$/.test(e.value)) { alert("请输入整数"); e.focus(); return false; }
    if (e.className == "d" && e.value != "" && !/^\d{4}-\d{1,2}-\d{1,2}$/.test(e.value)) { alert("日期格式为 yyyy-mm-dd"); e.focus(); return false; }
  }
  return true;
}
</script>
</head>
<body>
<h3>编辑部门</h3>
<form method="post" action="../aopm/aopm003" onsubmit="return check(this)">
<input type="hidden" name="save" value="save">
<input type="hidden" name="corporationid" value="<%= c.getCorporationid() %>">
<table border="0" cellpadding="3">
<tr><td>编号</td><td><%= c.getCorporationid() %></td></tr>
<tr><td>上级部门</td><td><% if (parentChoosable) { %><select name="parentid"><%= parentid %></select><% } else { %><input type="hidden" name="parentid" value="<%= c.getParentid() %>"><%= c.getParentid() == 0 ? "（顶级部门）" : String.valueOf(c.getParentid()) %><% } %></td></tr>
<tr><td>部门名称</td><td><input type="text" name="corporationname" size="40" value="<%= h(c.getCorporationname()) %>"> *</td></tr>
<tr><td>级别</td><td><%= c.getCorpgrade() == 1 ? "分公司" : "部门" %></td></tr>
<tr><td>状态</td><td><%= c.getStatusid() == 2 ? "正常" : (c.getStatusid() == 1 ? "冻结" : String.valueOf(c.getStatusid())) %></td></tr>
<tr><td>创建日期</td><td><%= d(c.getCreatedate()) %></td></tr>
<% for (int i = 0; i < fields.length; i++) { String[] f = fields[i]; %>
<tr><td><%= f[1] %></td><td><% if ("a".equals(f[2])) { %><textarea name="<%= f[0] %>" rows="3" cols="40"><%= h(f[3]) %></textarea><% } else { %><input type="text" name="<%= f[0] %>" class="<%= f[2] %>" size="40" value="<%= h(f[3]) %>"><% } %><%= "d".equals(f[2]) ? " (yyyy-mm-dd)" : "" %></td></tr>
<% } %>
</table>
<input type="submit" value="保存"> <input type="reset" value="重置">
</form>
<a href="../aopm/aopm001">返回</a>
</body>
</html>
