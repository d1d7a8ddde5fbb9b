<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title><%= request.getAttribute("systemname") == null ? "" : request.getAttribute("systemname") %></title></head>
<body>
<h2><%= request.getAttribute("systemname") == null ? "" : request.getAttribute("systemname") %></h2>
<table width="100%" border="0">
<tr>
  <td valign="top" width="200">
    <jsp:include page="/aadm/aadm203" />
    <br><a href="<%= request.getContextPath() %>/aadm/aadm103">退出</a>
  </td>
  <td valign="top"><iframe name="mainFrame" width="100%" height="600" frameborder="0"></iframe></td>
</tr>
</table>
</body>
</html>
