"""Android build step: unpacks the androidx AARs that Maven copied to target/aar (classes into
target/classes, resources for aapt) and runs Debian's aapt to make the R classes and the resource
package (target/resources.ap_) that Robolectric reads."""
import glob, os, re, shutil, subprocess, zipfile

target = 'target'
unpacked = os.path.join(target, 'aar-unpacked')
shutil.rmtree(unpacked, ignore_errors=True)
os.makedirs(os.path.join(target, 'classes'), exist_ok=True)
res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
    out = os.path.join(unpacked, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jar = os.path.join(out, 'classes.jar')
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            z.extractall(os.path.join(target, 'classes'),
                         [n for n in z.namelist() if not n.startswith('META-INF/')])
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and os.listdir(res):
        for values in glob.glob(os.path.join(res, 'values*', '*.xml')):
            with open(values, encoding='utf-8') as f:
                text = f.read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            if fixed != text:
                with open(values, 'w', encoding='utf-8') as f:
                    f.write(fixed)
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        res_dirs += ['-S', res]

gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
       '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res'] + res_dirs + [
       '-A', 'src/main/assets', '-I', '/usr/share/android-framework-res/framework-res.apk',
       '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
if packages:
    cmd += ['--extra-packages', ':'.join(packages)]
subprocess.run(cmd, check=True)
