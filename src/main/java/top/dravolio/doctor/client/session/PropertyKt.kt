package top.dravolio.doctor.client.session
