// Injected after each page load: the page's calls into the app, forwarded to window.NativeBridge.
(function () {
  if (!window.NativeBridge || window.nativeApp) return;
  function text(v) { return typeof v === 'string' ? v : JSON.stringify(v); }
  window.nativeApp = {
    loadAccessToken: function (d) { NativeBridge.loadAccessToken(text(d)); },
    saveBoardingPass: function (d, type) { NativeBridge.saveBoardingPass(text(d), type || ''); },
    saveLoyaltyData: function (d) { NativeBridge.saveLoyaltyData(text(d)); },
    saveTripData: function (d) { NativeBridge.saveTripData(text(d)); },
    navigateTo: function (d) { NativeBridge.navigateTo(text(d)); },
    addToCalendar: function (d) { NativeBridge.addToCalendar(text(d)); },
    handleWebData: function (d) { NativeBridge.handleWebData(text(d)); },
    postJsonData: function (d, flag) { NativeBridge.postJsonData(text(d), !!flag); },
    openUrlInApp: function (d) { NativeBridge.openUrlInApp(text(d)); },
    logCheckinList: function (d) { NativeBridge.logCheckinList(text(d)); }
  };
  document.dispatchEvent(new Event('nativeAppReady'));
})();
