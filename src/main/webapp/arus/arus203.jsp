<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% Trusrank r = (Trusrank) request.getAttribute("trusrank"); %>
<html>
<head><title>修改等级</title></head>
<body>
<h3>修改等级</h3>
<form method="post" action="../arus/arus203">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="rankid" value="<%= r.getRankid() %>">
  名称 <input type="text" name="rankname" value="<%= h(r.getRankname()) %>"><br>
  条件积分 <input type="text" name="conditionaward" value="<%= r.getConditionaward() %>"><br>
  折扣率 <input type="text" name="discountrate" value="<%= r.getDiscountrate() %>"><br>
  减免费用 <input type="text" name="reducefee" value="<%= r.getReducefee() %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus201">返回</a>
</body>
</html>
