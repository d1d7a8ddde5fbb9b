<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  // the fields AOPM002 reads besides parentid, corporationname and corpgrade: name, label, kind
  // (t text, a textarea, n whole number, d date yyyy-mm-dd)
  static final String[][] FIELDS = {
    {"corpnameshort", "简称", "t"}, {"corpnameen", "英文名", "t"}, {"corptype", "类型", "t"}, {"corpship", "隶属关系", "t"},
    {"corpman", "负责人", "t"}, {"corpmanemail", "负责人邮箱", "t"}, {"corpmanmobiletel", "负责人手机", "t"},
    {"corpmantel", "负责人电话", "t"}, {"corpmanfax", "负责人传真", "t"},
    {"contacter", "联系人", "t"}, {"contacteremail", "联系人邮箱", "t"}, {"contactermobiletel", "联系人手机", "t"},
    {"contactertel", "联系人电话", "t"}, {"contacterfax", "联系人传真", "t"}, {"exchangetel", "总机", "t"},
    {"custservertel", "客服电话", "t"}, {"province", "省", "t"}, {"city", "市", "t"}, {"county", "区县", "t"},
    {"corpaddr", "地址", "t"}, {"postcode", "邮编", "t"}, {"corpurl", "网址", "t"},
    {"openbank", "开户银行", "t"}, {"bankaccount", "银行账号", "t"}, {"licenceno", "营业执照号", "t"},
    {"registerdate", "注册日期", "d"}, {"regfund", "注册资金", "n"}, {"businessyear", "经营年限", "t"},
    {"credit", "信用", "n"}, {"opendate", "开业日期", "d"}, {"variation", "变更情况", "t"},
    {"constitution", "章程", "t"}, {"agreement", "协议", "t"}, {"assetprove", "资产证明", "t"},
    {"officeprove", "场地证明", "t"}, {"copartnerprove", "合伙人证明", "t"},
    {"confirmdate", "审核日期", "d"}, {"confirmman", "审核人", "t"}, {"confirmadvise", "审核意见", "a"},
    {"ip", "IP", "t"}, {"port", "端口", "n"}, {"loginname", "接入账号", "t"}, {"loginpassword", "接入密码", "t"},
    {"disciption", "简介", "a"}, {"dealin", "经营范围", "a"}, {"memo", "备注", "a"}, {"description", "说明", "a"}
  };
%>
<%
  // AOPM002: parentid holds the option list of the organisations the operator may add under
  String parentid = (String) request.getAttribute("parentid");
%>
<html>
<head><title>新增部门</title>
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
<h3>新增部门</h3>
<form method="post" action="../aopm/aopm002" onsubmit="return check(this)">
<input type="hidden" name="save" value="save">
<table border="0" cellpadding="3">
<tr><td>上级部门</td><td><select name="parentid"><%= parentid == null ? "" : parentid %></select></td></tr>
<tr><td>部门名称</td><td><input type="text" name="corporationname" size="40"> *</td></tr>
<tr><td>级别</td><td><select name="corpgrade"><option value="1" selected>分公司（列入组织列表）</option><option value="0">部门</option></select></td></tr>
<% for (int i = 0; i < FIELDS.length; i++) { String[] f = FIELDS[i]; %>
<tr><td><%= f[1] %></td><td><% if ("a".equals(f[2])) { %><textarea name="<%= f[0] %>" rows="3" cols="40"></textarea><% } else { %><input type="text" name="<%= f[0] %>" class="<%= f[2] %>" size="40"><% } %><%= "d".equals(f[2]) ? " (yyyy-mm-dd)" : "" %></td></tr>
<% } %>
</table>
<input type="submit" value="保存"> <input type="reset" value="重置">
</form>
<a href="../aopm/aopm001">返回</a>
</body>
</html>
